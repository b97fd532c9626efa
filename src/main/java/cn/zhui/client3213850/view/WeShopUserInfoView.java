/*
 * Builds the account screen from a layout: avatar, name, a promotion line, five order-state
 * badges, and tabs for the user's home and the options. The constructor wires the clicks and hands
 * activity results to UserInfoActivityResultHandler. It then starts two background loads:
 * userLoader fetches the user and posts showUser to the main thread, and refreshOrders runs
 * OrderCountLoader. Helper classes are given only this view and use the static getters and
 * setters. actionType records the last screen opened from here, so the result handler can tell
 * what to reload. A failed user load shows a toast through showMessage.
 */
package cn.zhui.client3213850.view;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.zhui.client3213850.BaseActivity;
import cn.zhui.client3213850.R;
import unnamed.ActionLauncher;
import unnamed.ApiClient;
import unnamed.OrderCountLoader;
import unnamed.OrderListClickListener;
import unnamed.ProductGroup;
import unnamed.UserInfo;
import unnamed.UserInfoActivityResultHandler;
import unnamed.UserInfoAvatarTask;
import unnamed.UserInfoItemClickListener;
import unnamed.UserInfoResponse;
import unnamed.UserInfoTabClickListener;

/** My account: the user, the count of orders in each state, tabs and the user's promotion. */
public class WeShopUserInfoView extends RelativeLayout {

    private final BaseActivity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ImageView avatarView;
    private final TextView nameView;
    private final TextView promotionView;
    private final View loadingView;
    /**
     * Indexed 0 to 4 as payment, shipment, receipt, review and after-sale, matching badgeIds and
     * the badge getters.
     */
    private final TextView[] badges = new TextView[5];
    /**
     * Null until showUser has run on the main thread.
     */
    private UserInfo user;
    private UserInfoResponse.Promotion promotion;
    /** The type of the screen last opened from here, which decides what its return reloads. */
    private int actionType;

    /**
     * Runs on a background thread; showMessage works from here because it goes through
     * runOnUiThread.
     */
    private final Runnable userLoader = new Runnable() {
        public void run() {
            try {
                final UserInfoResponse info = ApiClient.getUserInfo(activity);
                // A failed status shows the server's message and leaves the screen as it was.
                if (!info.status.success) {
                    showMessage(WeShopUserInfoView.this, activity, info.status.message);
                    return;
                }
                // showUser changes views, so it is posted to the main thread.
                handler.post(new Runnable() {
                    public void run() {
                        showUser(info);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception from the request shows the generic network error instead of a
                // server message.
                showMessage(WeShopUserInfoView.this, activity, activity.getString(R.string.network_error));
            }
        }
    };

    public WeShopUserInfoView(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        inflate(activity, R.layout.account_user_info, this);
        avatarView = (ImageView) findViewById(R.id.account_avatar);
        nameView = (TextView) findViewById(R.id.account_name);
        promotionView = (TextView) findViewById(R.id.account_promotion);
        loadingView = findViewById(R.id.account_orders_loading);
        // This order fixes which badge each index of badges holds.
        int[] badgeIds = { R.id.account_badge_payment, R.id.account_badge_shipment, R.id.account_badge_receipt,
                R.id.account_badge_review, R.id.account_badge_after_sale };
        for (int i = 0; i < badges.length; i++) {
            badges[i] = (TextView) findViewById(badgeIds[i]);
            // A state's cell, like the all-orders button, opens my orders.
            ((View) badges[i].getParent()).setOnClickListener(new OrderListClickListener(this));
        }
        findViewById(R.id.account_tab_home).setOnClickListener(
                new UserInfoTabClickListener(this, ActionLauncher.TYPE_USER_HOME));
        findViewById(R.id.account_tab_options).setOnClickListener(
                new UserInfoTabClickListener(this, ActionLauncher.TYPE_OPTIONS));
        findViewById(R.id.account_all_orders).setOnClickListener(new OrderListClickListener(this));
        // Results of screens opened from here go to the handler, which can read actionType to
        // choose the reload.
        activity.setOnActivityResultListener(new UserInfoActivityResultHandler(this));
        // The user load and the order-count load run on separate threads and may finish in either
        // order.
        new Thread(userLoader).start();
        refreshOrders(this);
    }

    private void showUser(UserInfoResponse info) {
        user = info.user;
        nameView.setText(user.name);
        // Posted after user is set, so the avatar task can read it through getUser.
        handler.post(new UserInfoAvatarTask(this));
        promotion = info.promotion;
        // No promotion, or one without a group, hides the line; GONE also frees its space.
        if (promotion == null || promotion.group == null) {
            promotionView.setVisibility(View.GONE);
        } else {
            promotionView.setVisibility(View.VISIBLE);
            // showGroup also sets the click, so a shown promotion is always tappable.
            showGroup(promotion.group, promotion.group.type);
        }
    }

    /** Shows group as the promotion; a click opens its first product. */
    public void showGroup(ProductGroup group, int type) {
        promotionView.setText(group.title);
        // Each call replaces the listener, so only the latest group opens.
        promotionView.setOnClickListener(new UserInfoItemClickListener(this, group));
    }

    /** Loads the order counts again. */
    public static void refreshOrders(WeShopUserInfoView view) {
        // Each call starts a new thread; calls that overlap are not merged.
        new Thread(new OrderCountLoader(view)).start();
    }

    /** Shows message; may be called from any thread. */
    public static void showMessage(WeShopUserInfoView view, final BaseActivity activity, final String message) {
        // runOnUiThread runs the toast at once on the UI thread, or posts it when called from
        // another thread.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static BaseActivity getActivity(WeShopUserInfoView view) {
        return view.activity;
    }

    public static int getActionType(WeShopUserInfoView view) {
        return view.actionType;
    }

    public static void setActionType(WeShopUserInfoView view, int type) {
        view.actionType = type;
    }

    public static Handler getUiHandler(WeShopUserInfoView view) {
        return view.handler;
    }

    public static UserInfo getUser(WeShopUserInfoView view) {
        return view.user;
    }

    public static ImageView getAvatarView(WeShopUserInfoView view) {
        return view.avatarView;
    }

    public static UserInfoResponse.Promotion getPromotion(WeShopUserInfoView view) {
        return view.promotion;
    }

    public static void setPromotion(WeShopUserInfoView view, UserInfoResponse.Promotion promotion) {
        view.promotion = promotion;
    }

    public static View getPromotionLayout(WeShopUserInfoView view) {
        return view.promotionView;
    }

    public static View getLoadingView(WeShopUserInfoView view) {
        return view.loadingView;
    }

    /**
     * Each badge getter returns a fixed index of badges, in badgeIds order.
     */
    public static TextView getPendingPaymentBadge(WeShopUserInfoView view) {
        return view.badges[0];
    }

    public static TextView getPendingShipmentBadge(WeShopUserInfoView view) {
        return view.badges[1];
    }

    public static TextView getPendingReceiptBadge(WeShopUserInfoView view) {
        return view.badges[2];
    }

    public static TextView getPendingReviewBadge(WeShopUserInfoView view) {
        return view.badges[3];
    }

    public static TextView getAfterSaleBadge(WeShopUserInfoView view) {
        return view.badges[4];
    }
}
