/*
 * Builds the screen for an opened item in onCreate: the header, an optional tab bar for the item's
 * group, the menu bar and one or more full-size content views chosen by which extras the intent
 * carries, then starts a ChunkedProgressTask. Tab clicks, the menu key, touches on the content and
 * activity results later come back through the public methods, which act on the same private
 * views. The static setLoading and setProgress drive the overlay and progress bar from outside.
 * The activity registers itself as MyApplication.currentActivity on create and on every resume.
 */
package cn.zhui.client3213850;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import cn.zhui.client3213850.component.LayoutRelative;
import cn.zhui.client3213850.view.BaseMenuBar;
import cn.zhui.client3213850.view.MListView;
import cn.zhui.client3213850.view.ModulePageView;
import cn.zhui.client3213850.view.WeShopOrderCartView;
import cn.zhui.client3213850.view.WeShopOrderSubmitView;
import cn.zhui.client3213850.view.WeShopPersonalCenterView;
import cn.zhui.client3213850.view.WeShopAroundDetailView;
import cn.zhui.client3213850.view.WeShopLogisticView;
import cn.zhui.client3213850.view.WeShopMyOrderView;
import cn.zhui.client3213850.view.WeShopOrderDetailPage;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ActivityTouchListener;
import unnamed.HeaderTouchListener;
import unnamed.CartListData;
import unnamed.ChunkedProgressTask;
import unnamed.CouponListResult;
import unnamed.HeaderView;
import unnamed.HideViewClickListener;
import unnamed.HomePageInfo;
import unnamed.ImageLoader;
import unnamed.InnerItem;
import unnamed.MenuBarClickListener;
import unnamed.ModulePage;
import unnamed.OnActivityResultListener;
import unnamed.PersonData;
import unnamed.SubmitResult;
import unnamed.TabClickListener;
import unnamed.UpdateCallback;
import unnamed.AroundDetailInfo;
import unnamed.LogisticInfo;
import unnamed.OrderDetailData;
import unnamed.ShopOrderData;

/**
 * Shows an opened item: a header, the group's tabs, the view for the loaded data and the menu
 * bar. The data comes in the extra that the item's load task put.
 */
public class BaseActivity extends Activity implements BaseMenuBar.MenuAction {

    public ImageLoader imageLoader = new ImageLoader();
    public Bitmap placeholderImage;
    public int screenWidth;
    /** Covers the screen while the page's progress runs; a click hides it. */
    public View overlayView;

    private ProgressBar progressBar;
    private HeaderView header;
    private LinearLayout tabBar;
    private LayoutRelative container;
    private BaseMenuBar menuBar;
    private ActionItem actionItem;
    private InnerItem innerItem;
    /**
     * Both stay null until an embedded view registers one; the methods that use them then do
     * nothing.
     */
    private UpdateCallback refreshCallback;
    private OnActivityResultListener resultListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.currentActivity = this;
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        placeholderImage = BitmapFactory.decodeResource(getResources(), R.drawable.icon);
        setContentView(R.layout.base_activity);
        header = new HeaderView(this, this);
        header.setOnTouchListener(new HeaderTouchListener(this));
        ((ViewGroup) findViewById(R.id.header)).addView(header);
        tabBar = (LinearLayout) findViewById(R.id.tabs);
        container = new LayoutRelative(this);
        container.setOnTouchEventListener(new ActivityTouchListener(this));
        ((ViewGroup) findViewById(R.id.content_frame)).addView(container);
        overlayView = findViewById(R.id.overlay);
        overlayView.setOnClickListener(new HideViewClickListener(this));
        progressBar = (ProgressBar) findViewById(R.id.progress);

        // ActionItem is required: its title is the fallback title and the menu label, and its
        // actionParam goes to the order list, all read without null checks. InnerItem may be
        // absent.
        actionItem = (ActionItem) getIntent().getSerializableExtra("ActionItem");
        innerItem = (InnerItem) getIntent().getSerializableExtra("InnerItem");
        // Must run after the header is built at the top of onCreate, since setHeaderTitle writes
        // to header.titleView. Example: an InnerItem titled "News" wins over the ActionItem's
        // title; with no InnerItem, or one with a null title, the ActionItem's title is used.
        setHeaderTitle(innerItem != null && innerItem.title != null ? innerItem.title : actionItem.title);

        ArrayList<ActionItem> menuItems = new ArrayList<ActionItem>();
        // The menu always begins with three fixed entries of types 100, 101 and 102, in that
        // order; the group's own items follow them.
        for (int type : new int[] { 100, 101, 102 }) {
            ActionItem entry = new ActionItem();
            entry.type = type;
            menuItems.add(entry);
        }
        if (innerItem != null && innerItem.group != null) {
            menuItems.addAll(innerItem.group.items);
            // Tabs appear only when asked for and when the group has at least two items, so a
            // single item gets no tab bar. Each tab has zero width, weight 1 and wrapped height
            // (-2), so three items give three equal thirds of the row.
            if (innerItem.showTabs && innerItem.group.items.size() > 1) {
                for (int i = 0; i < innerItem.group.items.size(); i++) {
                    Button tab = new Button(this);
                    tab.setText(innerItem.group.items.get(i).title);
                    tab.setOnClickListener(new TabClickListener(this, i));
                    tabBar.addView(tab, new LinearLayout.LayoutParams(0, -2, 1));
                }
                tabBar.setVisibility(View.VISIBLE);
                // Only marks the first tab: load is false because the content comes from the
                // intent's extras below, not from launching the item.
                selectTab(0, false);
            }
        }
        menuBar = new BaseMenuBar(this, menuItems, actionItem.title, this);
        ((ViewGroup) findViewById(R.id.menu_frame)).addView(menuBar);
        findViewById(R.id.menu_button).setOnClickListener(new MenuBarClickListener(menuBar));

        // A ModulePage takes precedence over the item's own view; ActionLauncher.createView may
        // return null, and this branch then adds nothing.
        ModulePage modulePage = (ModulePage) getIntent().getSerializableExtra("ModulePage");
        if (modulePage != null) {
            ModulePageView view = new ModulePageView(this);
            view.bind(this, actionItem, modulePage);
            container.addView(view, new RelativeLayout.LayoutParams(-1, -1));
        } else {
            View view = ActionLauncher.createView(this, actionItem);
            if (view != null) {
                container.addView(view, new RelativeLayout.LayoutParams(-1, -1));
            }
        }
        // Each of the following extras adds its own full-size view independently. An intent
        // carrying several gets them stacked in the container in this order, with later ones drawn
        // above earlier ones.
        CouponListResult couponList = (CouponListResult) getIntent().getSerializableExtra("useCouponList");
        if (couponList != null) {
            MListView view = new MListView(this);
            view.setData(this, actionItem, couponList);
            container.addView(view, new RelativeLayout.LayoutParams(-1, -1));
        }
        HomePageInfo homePage = (HomePageInfo) getIntent().getSerializableExtra("HomePage");
        if (homePage != null) {
            WeShopPersonalCenterView view = new WeShopPersonalCenterView(this);
            view.setData(this, actionItem, homePage);
            container.addView(view, new RelativeLayout.LayoutParams(-1, -1));
        }
        CartListData cart = (CartListData) getIntent().getSerializableExtra("ShopCartListInfo");
        if (cart != null) {
            WeShopOrderCartView view = new WeShopOrderCartView(this);
            view.setData(this, cart);
            container.addView(view, new RelativeLayout.LayoutParams(-1, -1));
        }
        SubmitResult order = (SubmitResult) getIntent().getSerializableExtra("WsOrderInfo");
        if (order != null) {
            WeShopOrderSubmitView view = new WeShopOrderSubmitView(this);
            view.setData(this, order);
            container.addView(view, new RelativeLayout.LayoutParams(-1, -1));
        }
        ShopOrderData orders = (ShopOrderData) getIntent().getSerializableExtra("Order");
        if (orders != null) {
            WeShopMyOrderView view = new WeShopMyOrderView(this);
            view.setData(this, orders, getIntent().getStringExtra("hintStr"), actionItem.actionParam);
            container.addView(view, new RelativeLayout.LayoutParams(-1, -1));
        }
        OrderDetailData orderDetail = (OrderDetailData) getIntent().getSerializableExtra("OrderDetailInfo");
        if (orderDetail != null) {
            WeShopOrderDetailPage view = new WeShopOrderDetailPage(this);
            view.setData(this, orderDetail);
            container.addView(view, new RelativeLayout.LayoutParams(-1, -1));
        }
        LogisticInfo logistic = (LogisticInfo) getIntent().getSerializableExtra("LogisticInfo");
        if (logistic != null) {
            WeShopLogisticView view = new WeShopLogisticView(this);
            view.setData(this, logistic);
            container.addView(view, new RelativeLayout.LayoutParams(-1, -1));
        }
        AroundDetailInfo shop = (AroundDetailInfo) getIntent().getSerializableExtra("AroundShopDetail");
        if (shop != null) {
            WeShopAroundDetailView view = new WeShopAroundDetailView(this);
            view.setData(this, shop);
            container.addView(view, new RelativeLayout.LayoutParams(-1, -1));
        }
        // Started last, once every content view is in the container.
        new ChunkedProgressTask(this).execute(100, 25);
    }

    /**
     * Resets the shared current-activity reference, since a screen opened from here replaces it in
     * its own onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.currentActivity = this;
    }

    /**
     * The menu key opens or closes the menu bar and is consumed; every other key, back included,
     * gets the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            menuBar.toggle();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void setHeaderTitle(String title) {
        header.titleView.setText(title);
    }

    /** Marks tab index; with load, the tab's item replaces the content. */
    public void selectTab(int index, boolean load) {
        // Sets selected on every tab so only the one at index stays marked; an index outside the
        // bar marks none.
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            tabBar.getChildAt(i).setSelected(i == index);
        }
        if (load) {
            // With load, the old content is removed before the launch, so the new item's view
            // replaces it instead of stacking. innerItem.group must exist and index must be within
            // its items, which holds for the tab buttons built in onCreate.
            container.removeAllViews();
            ActionLauncher.launch(this, innerItem.group.items.get(index), innerItem, -1,
                    container, new RelativeLayout.LayoutParams(-1, -1));
        }
    }

    /** The embedded view that gets this screen's activity results. */
    public void setOnActivityResultListener(OnActivityResultListener listener) {
        resultListener = listener;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only one listener is kept; a later setOnActivityResultListener replaces the earlier one.
        if (resultListener != null) {
            resultListener.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** What the menu's refresh entry reloads. */
    public void setRefreshCallback(UpdateCallback callback) {
        refreshCallback = callback;
    }

    /** The menu's refresh entry (type 102). */
    public void execute() {
        // Without a registered callback the refresh entry does nothing.
        if (refreshCallback != null) {
            refreshCallback.onCallback();
        }
    }

    /** A touch on the content closes an open menu bar. */
    public void handleTouch() {
        // Only a visible menu bar is toggled, so touching the content never opens it.
        if (menuBar.getVisibility() == View.VISIBLE) {
            menuBar.toggle();
        }
    }

    /**
     * Starting a load sets the progress back to zero before the overlay shows; ending it hides the
     * overlay but leaves the bar where it stopped.
     */
    public static void setLoading(BaseActivity activity, boolean loading) {
        if (loading) {
            activity.progressBar.setProgress(0);
        }
        activity.overlayView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    /** Moves the progress bar by the given step. */
    public static void setProgress(BaseActivity activity, int step) {
        // Adds step to the current progress; ProgressBar keeps the result between zero and its
        // maximum.
        activity.progressBar.incrementProgressBy(step);
    }

    /** A person's page has loaded: its name is the screen's title. */
    public void bindPersonData(PersonData data) {
        // Precondition: data.detail must be non-null, as it is read directly.
        setHeaderTitle(data.detail.name);
    }

    /** The page's own parameters: the order that an order detail shows. */
    public PageParams pageParams = new PageParams();

    /**
     * orderId keeps Java's default of 0 until set.
     */
    public static final class PageParams {
        public int orderId;
    }
}
