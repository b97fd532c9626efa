/*
 * Shows a product on an info tab and a comment tab and sends every server call through load, which
 * asks on a worker thread and passes the JSON answer to show on the main thread. A reply that
 * holds skus refills the name, price, images, SKU choices and count range, and every successful
 * reply replaces the comment list. setData must run first: it supplies the activity and the item
 * whose actionParam starts every query, and it registers onCallback as the menu's refresh. The
 * reply target is set from outside through the static setters and goes out with the next comment.
 */
package cn.zhui.client3213850.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import cn.zhui.client3213850.BaseActivity;
import cn.zhui.client3213850.R;
import cn.zhui.client3213850.component.MyRange;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.CommentItem;
import unnamed.DetailBuyClickListener;
import unnamed.DetailCommentAdapter;
import unnamed.DetailImageListAdapter;
import unnamed.DetailTabClickListener;
import unnamed.PageResult;
import unnamed.Price;
import unnamed.Product;
import unnamed.UpdateCallback;

/**
 * A product (item.actionParam names it): images, name and price; comments on the second tab,
 * where one's own can be deleted and others answered; buy opens the SKU panel, then the order
 * confirm.
 */
public class WeShopDetailPageView extends RelativeLayout implements UpdateCallback {

    private BaseActivity activity;
    private ActionItem detailItem;
    /**
     * Main-looper handler; load posts its results here.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final View infoPage, commentPage, skuPanel, skuArrow;
    private final TextView nameView, priceView, emptyComment;
    private final ListView imageList, commentList;
    private final RadioGroup skuGroup;
    private final MyRange countView;
    private final EditText commentInput;
    private DetailCommentAdapter commentAdapter;
    /**
     * Reply prefix and target ids; all three go back to empty or 0 after a comment is sent
     * successfully, and 0 ids are what a send carries when it is not a reply.
     */
    private String replyPrefix = "";
    private int replyParentId, replyCommentId;

    public WeShopDetailPageView(Context context) {
        super(context);
        inflate(context, R.layout.weshop_detail_page, this);
        infoPage = findViewById(R.id.detail_info);
        commentPage = findViewById(R.id.detail_comment_page);
        skuPanel = findViewById(R.id.detail_sku_panel);
        skuArrow = findViewById(R.id.detail_sku_arrow);
        nameView = (TextView) findViewById(R.id.detail_name);
        priceView = (TextView) findViewById(R.id.detail_price);
        emptyComment = (TextView) findViewById(R.id.detail_comment_empty);
        imageList = (ListView) findViewById(R.id.detail_images);
        commentList = (ListView) findViewById(R.id.detail_comments);
        skuGroup = (RadioGroup) findViewById(R.id.detail_skus);
        countView = (MyRange) findViewById(R.id.detail_count);
        commentInput = (EditText) findViewById(R.id.detail_comment_input);
        // Tab 0 goes through DetailTabClickListener, tab 1 through the inline listener below.
        findViewById(R.id.detail_tab_info).setOnClickListener(new DetailTabClickListener(this));
        findViewById(R.id.detail_tab_comment).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                setTab(1);
            }
        });
        findViewById(R.id.detail_buy).setOnClickListener(new DetailBuyClickListener(this));
        findViewById(R.id.detail_comment_send).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // For example, actionParam "id=5", the text "hi there" and no reply target give
                // "id=5&Content=hi%20there&ParentID=0&CommentID=0"; Uri.encode keeps the text from
                // breaking the query. detailItem comes from setData, so send must not be pressed
                // before that.
                load("product/WsCommentAdd", detailItem.actionParam + "&Content="
                        + Uri.encode(commentInput.getText().toString()) + "&ParentID=" + replyParentId
                        + "&CommentID=" + replyCommentId, true);
            }
        });
        // The page starts on the info tab.
        setTab(0);
    }

    public void setData(BaseActivity activity, ActionItem item) {
        this.activity = activity;
        this.detailItem = item;
        // The menu's refresh now calls onCallback, which reloads the product.
        activity.setRefreshCallback(this);
        // First load of the product.
        onCallback();
    }

    /** Loads the product. */
    @Override
    public void onCallback() {
        load("product/WsProductDetail", detailItem.actionParam, false);
    }

    /** Asks the server on a worker thread, then shows its answer; a sent comment clears the input. */
    private void load(final String path, final String query, final boolean sent) {
        new Thread(new Runnable() {
            public void run() {
                // A request that throws leaves json null, and show reports that as a network
                // error.
                JSONObject json = null;
                try {
                    json = ApiClient.shopRequest(activity, path, query);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final JSONObject answer = json;
                // show touches views, so it is posted to the main-thread handler.
                handler.post(new Runnable() {
                    public void run() {
                        show(answer, sent);
                    }
                });
            }
        }).start();
    }

    private void show(JSONObject json, boolean sent) {
        // With no reply there is no status and the message is the local network_error string;
        // otherwise the server's message is shown. In both cases nothing else on the page changes.
        PageResult status = json == null ? null : new PageResult(json.optJSONObject("StatusInfo"));
        if (status == null || !status.success) {
            showMessage(this, activity, status == null ? activity.getString(R.string.network_error) : status.message);
            return;
        }
        // The input and the reply target are cleared only when a send succeeded; a failed send
        // keeps the typed text.
        if (sent) {
            commentInput.setText("");
            replyPrefix = "";
            replyParentId = replyCommentId = 0;
        }
        // Replies without skus leave the name, price, images, SKUs and count as they were.
        if (json.has("skus")) {
            nameView.setText(json.optString("name"));
            priceView.setText(new Price(json.optJSONObject("price")).getText());
            imageList.setAdapter(new DetailImageListAdapter(this, Product.strings(json.optJSONArray("imageUrls"))));
            // The old buttons go before the new set is added, so a reload does not stack them.
            skuGroup.removeAllViews();
            JSONArray skus = json.optJSONArray("skus");
            for (int i = 0; i < skus.length(); i++) {
                RadioButton button = new RadioButton(activity);
                // A generated id lets the RadioGroup track which button is checked; the SKU's id
                // goes into the tag for getSkuId.
                button.setId(View.generateViewId());
                button.setText(skus.optJSONObject(i).optString("name"));
                button.setTag(skus.optJSONObject(i).optInt("id"));
                skuGroup.addView(button);
                // Checked after addView so the group records it; the first SKU starts out chosen.
                button.setChecked(i == 0);
            }
            // The quantity may run from 1 to the stock figure.
            countView.setRange(1, json.optInt("stock"));
        }
        // Each successful reply rebuilds the comment list with a new adapter.
        ArrayList<CommentItem> comments = CommentItem.list(json.optJSONArray("comments"));
        commentAdapter = new DetailCommentAdapter(this, comments);
        commentList.setAdapter(commentAdapter);
        // Exactly one of the list and the empty note is visible.
        commentList.setVisibility(comments.isEmpty() ? View.GONE : View.VISIBLE);
        emptyComment.setVisibility(comments.isEmpty() ? View.VISIBLE : View.GONE);
        emptyComment.setText(R.string.no_comment);
    }

    /** Tab 0 shows the product, tab 1 its comments. */
    public void setTab(int tab) {
        // Any value other than 0 or 1 hides both pages.
        infoPage.setVisibility(tab == 0 ? View.VISIBLE : View.GONE);
        commentPage.setVisibility(tab == 1 ? View.VISIBLE : View.GONE);
        findViewById(R.id.detail_tab_info).setSelected(tab == 0);
        findViewById(R.id.detail_tab_comment).setSelected(tab == 1);
    }

    public static void showMessage(WeShopDetailPageView view, Activity activity, String message) {
        // OK has no listener, so it only closes the alert.
        new AlertDialog.Builder(activity).setTitle(R.string.HintTitle2).setMessage(message)
                .setPositiveButton(R.string.ok, null).show();
    }

    public static BaseActivity getActivity(WeShopDetailPageView view) {
        return view.activity;
    }

    public static ActionItem getDetailItem(WeShopDetailPageView view) {
        return view.detailItem;
    }

    public static boolean isSkuPanelHidden(WeShopDetailPageView view) {
        return view.skuPanel.getVisibility() != View.VISIBLE;
    }

    public static View getSkuPanel(WeShopDetailPageView view) {
        return view.skuPanel;
    }

    public static View getSkuArrow(WeShopDetailPageView view) {
        return view.skuArrow;
    }

    /** The id of the chosen SKU, 0 when the product has none. */
    public static int getSkuId(WeShopDetailPageView view) {
        // With nothing checked, getCheckedRadioButtonId gives -1, findViewById returns null for it
        // and the result is 0; otherwise the result is the tag set in show, unboxed.
        View chosen = view.skuGroup.findViewById(view.skuGroup.getCheckedRadioButtonId());
        return chosen == null ? 0 : (Integer) chosen.getTag();
    }

    public static MyRange getCountView(WeShopDetailPageView view) {
        return view.countView;
    }

    public static EditText getCommentInput(WeShopDetailPageView view) {
        return view.commentInput;
    }

    public static String getReplyPrefix(WeShopDetailPageView view) {
        return view.replyPrefix;
    }

    public static void setReplyPrefix(WeShopDetailPageView view, String prefix) {
        view.replyPrefix = prefix;
    }

    public static void setReplyParentId(WeShopDetailPageView view, int id) {
        view.replyParentId = id;
    }

    public static void setReplyCommentId(WeShopDetailPageView view, int id) {
        view.replyCommentId = id;
    }

    public static Handler getMainHandler(WeShopDetailPageView view) {
        return view.handler;
    }

    public static BaseAdapter getCommentAdapter(WeShopDetailPageView view) {
        return view.commentAdapter;
    }

    public static ListView getCommentListView(WeShopDetailPageView view) {
        return view.commentList;
    }

    /**
     * The same ListView that getCommentListView returns.
     */
    public static View getCommentContainer(WeShopDetailPageView view) {
        return view.commentList;
    }

    public static View getEmptyCommentLayout(WeShopDetailPageView view) {
        return view.emptyComment;
    }

    /**
     * The same view that getEmptyCommentLayout returns, typed as a TextView.
     */
    public static TextView getEmptyCommentText(WeShopDetailPageView view) {
        return view.emptyComment;
    }
}
