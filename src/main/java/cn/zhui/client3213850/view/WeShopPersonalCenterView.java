/*
 * Shows a user's page as a list under a header, with a pull-down refresh and a covering overlay
 * view. setData stores the user and page data in the shared CenterState, sets a
 * PersonalCenterContext adapter and posts a HideViewTask. Two triggers post a
 * PersonalCenterRefreshTask: a long enough drag down while the list is at its top, or the window
 * turning visible while needRefresh is set. refresh clears that flag and runs a
 * PersonalCenterLoadTask on a worker thread, and showData redraws the list from its adapter. The
 * static getters give those tasks the state, the handler, the context, the refresh labels and the
 * overlay.
 */
package cn.zhui.client3213850.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3213850.BaseActivity;
import cn.zhui.client3213850.R;
import unnamed.ActionItem;
import unnamed.HideViewTask;
import unnamed.HomePageInfo;
import unnamed.PersonalCenterContext;
import unnamed.PersonalCenterLoadTask;
import unnamed.PersonalCenterRefreshTask;
import unnamed.UserInfo;

/**
 * A user's home page: a header with the user, then their items two to a row. Pulling the list
 * down at its top loads it again; so does coming back after an item was opened.
 */
public class WeShopPersonalCenterView extends RelativeLayout implements View.OnTouchListener {

    /** What the list shows and how often it was refreshed. */
    public static final class CenterState {
        public boolean refreshed;
        public int refreshCount;
        public HomePageInfo centerData;
        public UserInfo user;
    }

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One state object for each view; getCenterState hands out this same instance, so the tasks
     * change it in place.
     */
    private final CenterState state = new CenterState();
    private final ListView listView;
    private final TextView refreshTitle;
    private final TextView refreshLabel;
    private final View overlay;
    private boolean needRefresh;
    private float downY;

    public WeShopPersonalCenterView(Context context) {
        super(context);
        this.context = context;
        // The layout is attached to this view before the findViewById calls that follow.
        inflate(context, R.layout.personal_center, this);
        listView = (ListView) findViewById(R.id.pc_list);
        refreshTitle = (TextView) findViewById(R.id.pc_refresh_title);
        refreshLabel = (TextView) findViewById(R.id.pc_refresh_label);
        overlay = findViewById(R.id.pc_overlay);
        listView.setOnTouchListener(this);
    }

    public void setData(BaseActivity activity, ActionItem item, HomePageInfo homePage) {
        state.user = homePage.user;
        // centerData and user both come from the same homePage.
        state.centerData = homePage;
        listView.setAdapter(new PersonalCenterContext(activity, this));
        // Posted, so the hide task runs on the main thread after setData has returned.
        handler.post(new HideViewTask(this));
    }

    /** A drag down that ends with the list at its top refreshes it. */
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The start of the drag, which the release position is measured against.
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP && listView.getFirstVisiblePosition() == 0
                && event.getY() - downY > getHeight() / 5f) {
            // The drag has to end with the first row visible and be longer than a fifth of the
            // view's height. With a height of 1000, a drag of more than 200 pixels down refreshes.
            handler.post(new PersonalCenterRefreshTask(this));
        }
        // Returning false leaves the touch to the ListView, so normal scrolling keeps working.
        return false;
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // needRefresh is only set through setNeedRefresh, and it only takes effect here, when the
        // window becomes visible again.
        if (visibility == VISIBLE && needRefresh) {
            handler.post(new PersonalCenterRefreshTask(this));
        }
    }

    /** Loads the user's page again. */
    public static void refresh(WeShopPersonalCenterView view) {
        // The flag is cleared before the load starts, so a later visibility change does not start
        // a second refresh.
        view.needRefresh = false;
        new Thread(new PersonalCenterLoadTask(view)).start();
    }

    /** Redraws the header and the rows from the state's centerData. */
    public static void showData(WeShopPersonalCenterView view) {
        ((BaseAdapter) view.listView.getAdapter()).notifyDataSetChanged();
    }

    public static CenterState getCenterState(WeShopPersonalCenterView view) {
        return view.state;
    }

    public static Context getOwnerContext(WeShopPersonalCenterView view) {
        // The context passed to the constructor.
        return view.context;
    }

    public static Handler getHandler(WeShopPersonalCenterView view) {
        return view.handler;
    }

    public static TextView getRefreshTitleView(WeShopPersonalCenterView view) {
        return view.refreshTitle;
    }

    public static TextView getRefreshLabelView(WeShopPersonalCenterView view) {
        return view.refreshLabel;
    }

    public static View getOverlayView(WeShopPersonalCenterView view) {
        return view.overlay;
    }

    public static void setNeedRefresh(WeShopPersonalCenterView view, boolean needRefresh) {
        view.needRefresh = needRefresh;
    }
}
