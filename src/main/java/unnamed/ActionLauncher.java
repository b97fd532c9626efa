package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3213850.MyCouponActivity;
import cn.zhui.client3213850.BaseActivity;
import cn.zhui.client3213850.AlbumActivity;
import cn.zhui.client3213850.BaseActivity;
import cn.zhui.client3213850.ImageViewDialogActivity;
import cn.zhui.client3213850.MediaPlayerActivity;
import cn.zhui.client3213850.OptionListActivity;
import cn.zhui.client3213850.PaylistActivity;
import cn.zhui.client3213850.PhoneGap;
import cn.zhui.client3213850.R;
import cn.zhui.client3213850.WeShopArgueActivity;
import cn.zhui.client3213850.component.LayoutRelative;
import cn.zhui.client3213850.view.WeShopReceiverAddressAddView;
import cn.zhui.client3213850.view.WeShopReceiverAddressDetailView;
import cn.zhui.client3213850.view.WeShopReceiverAddressMgtView;
import cn.zhui.client3213850.view.WeShopSelectCityView;
import cn.zhui.client3213850.view.WeShopLoginView;
import cn.zhui.client3213850.view.WeShopUserInfoView;
import cn.zhui.client3213850.view.ActionView;
import cn.zhui.client3213850.view.CListFullView;
import cn.zhui.client3213850.view.CListGMapView;
import cn.zhui.client3213850.view.CListGridImgTxtView;
import cn.zhui.client3213850.view.CListMapView;
import cn.zhui.client3213850.view.CShakeView;
import cn.zhui.client3213850.view.ContentShowView;
import cn.zhui.client3213850.view.PersonDetailPageView;
import cn.zhui.client3213850.view.WeShopDetailPageView;
import cn.zhui.client3213850.view.WeShopShopHomeView;
import cn.zhui.client3213850.view.WeShopAlbumView;
import cn.zhui.client3213850.view.WeShopFriendDynamicView;

/**
 * Opens an action item by its type: the type's load task fetches the data, then shows it in
 * BaseActivity (mode 0, or 1 for a result) or in the given container (mode below 0).
 */
public final class ActionLauncher {

    /** A module page: item.url is its path, item.actionParam its query. */
    public static final int TYPE_MODULE_PAGE = 1;
    /** My coupons (MyCouponActivity). */
    public static final int TYPE_MY_COUPONS = 260;
    /** The user's coupons as a page (CouponListTask); item.actionParam is the list's query. */
    public static final int TYPE_COUPON_LIST = 261;
    /** The user's receiver addresses; choosing one answers 10002 with "ReceiverInfo". */
    public static final int TYPE_ADDRESS_LIST = 210;
    /** A new address, or with extras IsModify and "ReceiverInfo" that address edited. */
    public static final int TYPE_ADDRESS_EDIT = 213;
    /** One address (extra "ReceiverInfo"): edit it or make it the default. */
    public static final int TYPE_ADDRESS_DETAIL = 200004;
    /** One level of the region picker (extras cityListInfo, level, preCity). */
    public static final int TYPE_REGION_PICKER = 200005;
    /** Login with a phone number and an SMS code (WeShopLoginView). */
    public static final int TYPE_PHONE_LOGIN = 300;
    /** My account (WeShopUserInfoView). */
    public static final int TYPE_MY_ACCOUNT = 301;
    /** The options screen from my account, which closes when a logout there answers 10099. */
    public static final int TYPE_OPTIONS = 302;
    /** A user's home page; actionParam "&hpUid=N" names the user, else it is one's own. */
    public static final int TYPE_USER_HOME = 200009;
    /** Types whose views load their own data from item.url with query item.actionParam. */
    public static final int TYPE_CONTENT_LIST = 2;
    public static final int TYPE_IMAGE_GRID = 3;
    public static final int TYPE_MAP_LIST = 4;
    /** A Google map that shows the user's location. */
    public static final int TYPE_GOOGLE_MAP_LIST = 5;
    /** A person's page: item.sourceId is the person. */
    public static final int TYPE_PERSON_DETAIL = 6;
    public static final int TYPE_ACTION_PAGE = 7;
    public static final int TYPE_CONTENT_PAGE = 8;
    public static final int TYPE_SHAKE_PAGE = 9;
    /** Image preview: item.sourceId is the image's address. */
    public static final int TYPE_IMAGE_PREVIEW = 11;
    /** Media player: item.sourceId is the media's address. */
    public static final int TYPE_MEDIA = 12;
    /** Picture gallery: item.sourceId lists the pictures, separated by commas. */
    public static final int TYPE_ALBUM = 13;
    /** Web container: item.sourceId is the page's address. */
    public static final int TYPE_WEB_PAGE = 10;
    /** The shop home: its products two a row. */
    public static final int TYPE_SHOP_HOME = 220;
    /** A product; actionParam "ProductID=N". */
    public static final int TYPE_PRODUCT_DETAIL = 221;
    /** Submits an order confirm (actionParam "ConfirmID=N") and opens the order's pay action. */
    public static final int TYPE_ORDER_SUBMIT = 222;
    /** The shopping cart. */
    public static final int TYPE_SHOP_CART = 223;
    /** The order confirm; actionParam "ProductID=N&SkuID=N&BuyCount=N". */
    public static final int TYPE_ORDER_CONFIRM = 230;
    /** Pays a shop order, actionParam "TID=N" (PayTask, WeShopPayActivity) with the types of payTypeList. */
    public static final int TYPE_PAY = 270;
    /** Pays for content (PaylistActivity): PayGet with actionId, sourceId, zid and extraParams. */
    public static final int TYPE_PAY_CONTENT = 271;
    /** The pay result page (extras buyok, toUID). */
    public static final int TYPE_PAY_RESULT = 200003;
    /** My orders; actionParam "FilterType=N" picks the orders of one state. */
    public static final int TYPE_MY_ORDERS = 232;
    /** One order; actionParam "OrderID=N". */
    public static final int TYPE_ORDER_DETAIL = 233;
    /** A nearby shop; item.sourceId is its location id. */
    public static final int TYPE_AROUND_SHOP = 234;
    /** Photos for a post: camera and the device's photos, up to 9. */
    public static final int TYPE_PHOTO_ALBUM = 235;
    /** The friends' posts. */
    public static final int TYPE_FRIEND_FEED = 236;
    /** An order's packages; actionParam "OrderID=N", with "&Package=K" for one of them. */
    public static final int TYPE_LOGISTIC = 244;
    /** A dispute of an order ("OrderID=N"); a sent one answers 60235. */
    public static final int TYPE_ORDER_ARGUE = 245;

    public static void launch(Context context, ActionItem item, InnerItem innerItem) {
        launch(context, item, innerItem, 0, null, null);
    }

    public static void launch(Context context, ActionItem item, InnerItem innerItem, int mode,
            LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
        ApiClient.logMessage("launch type " + item.type + ": " + item.title);
        switch (item.type) {
        case TYPE_MODULE_PAGE:
            new ModulePageLoadTask(context, item, "", mode, innerItem, container, layoutParams)
                    .execute();
            break;
        case TYPE_MY_COUPONS:
            context.startActivity(new Intent(context, MyCouponActivity.class));
            break;
        case TYPE_COUPON_LIST:
            new CouponListTask(context, item, mode, innerItem, container, layoutParams).execute();
            break;
        case TYPE_USER_HOME:
            new HomePageLoadTask(context, item, mode, innerItem, container, layoutParams).execute();
            break;
        case TYPE_CONTENT_LIST:
        case TYPE_IMAGE_GRID:
        case TYPE_MAP_LIST:
        case TYPE_GOOGLE_MAP_LIST:
        case TYPE_PERSON_DETAIL:
        case TYPE_ACTION_PAGE:
        case TYPE_CONTENT_PAGE:
        case TYPE_SHAKE_PAGE:
        case TYPE_ADDRESS_LIST:
        case TYPE_ADDRESS_EDIT:
        case TYPE_PHONE_LOGIN:
        case TYPE_MY_ACCOUNT:
        case TYPE_SHOP_HOME:
        case TYPE_PRODUCT_DETAIL:
        case TYPE_PHOTO_ALBUM:
        case TYPE_FRIEND_FEED:
            openView(context, item, innerItem, mode, container, layoutParams);
            break;
        case TYPE_OPTIONS:
            ((Activity) context).startActivityForResult(new Intent(context, OptionListActivity.class)
                    .putExtra("isFromUserInfo", true), 60234);
            break;
        case TYPE_IMAGE_PREVIEW:
            context.startActivity(new Intent(context, ImageViewDialogActivity.class)
                    .putExtra("SourceID", item.sourceId));
            break;
        case TYPE_MEDIA:
            context.startActivity(new Intent(context, MediaPlayerActivity.class)
                    .putExtra("SourceID", item.sourceId));
            break;
        case TYPE_ALBUM:
            context.startActivity(new Intent(context, AlbumActivity.class)
                    .putExtra("piclist", item.sourceId.split(",")));
            break;
        case TYPE_WEB_PAGE:
            context.startActivity(new Intent(context, PhoneGap.class)
                    .putExtra("url", ApiClient.resolveUrl(context, item.sourceId, 0, 0)));
            break;
        case TYPE_ORDER_SUBMIT:
            new OrderPlaceTask((Activity) context, item).execute();
            break;
        case TYPE_SHOP_CART:
            new ShopCartTask(context, item, mode, innerItem, container, layoutParams).execute();
            break;
        case TYPE_ORDER_CONFIRM:
            new OrderSubmitTask(context, item, mode, innerItem, container, layoutParams).execute();
            break;
        case TYPE_PAY:
            new PayTask(context, item).execute();
            break;
        case TYPE_PAY_CONTENT:
            ((Activity) context).startActivityForResult(new Intent(context, PaylistActivity.class)
                    .putExtra("ActionItem", item), 60234);
            break;
        case TYPE_MY_ORDERS:
            new MyOrderTask(context, item, mode, innerItem, container, layoutParams).execute();
            break;
        case TYPE_ORDER_DETAIL:
            new OrderDetailTask(context, item, mode, innerItem, container, layoutParams).execute();
            break;
        case TYPE_AROUND_SHOP:
            new AroundShopDetailTask(context, item, mode, Integer.parseInt(item.sourceId), innerItem,
                    container, layoutParams).execute();
            break;
        case TYPE_LOGISTIC:
            new LogisticTask(context, item, mode, innerItem, container, layoutParams).execute();
            break;
        case TYPE_ORDER_ARGUE:
            ((Activity) context).startActivityForResult(new Intent(context, WeShopArgueActivity.class)
                    .putExtra("ActionItem", item), 60234);
            break;
        default:
            showError((Activity) context, context.getString(R.string.unsupported_action), null);
            break;
        }
    }

    /** The message of a failed load; the actions that the result offers are listed under it. */
    public static void showError(final Activity activity, String message, final PageResult result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setIcon(R.drawable.ic_error);
        if (result != null && !result.actions.isEmpty()) {
            CharSequence[] titles = new CharSequence[result.actions.size()];
            for (int i = 0; i < titles.length; i++) {
                titles[i] = result.actions.get(i).title;
            }
            builder.setTitle(message).setItems(titles, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    launch(activity, result.actions.get(which), null);
                }
            });
        } else {
            builder.setTitle(R.string.HintTitle2).setMessage(message)
                    .setPositiveButton(R.string.BtnOK, null);
        }
        builder.show();
    }

    /**
     * A view that loads its own data: BaseActivity shows it (mode 0, or 1 for a result), or it is
     * put in container (mode below 0).
     */
    private static void openView(Context context, ActionItem item, InnerItem innerItem, int mode,
            LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
        if (mode < 0) {
            container.addView(createView((BaseActivity) context, item), layoutParams);
            return;
        }
        Intent intent = new Intent(context, BaseActivity.class);
        intent.putExtra("ActionItem", item);
        intent.putExtra("SourceID", item.sourceId);
        intent.putExtra("ActionParam", item.actionParam);
        intent.putExtra("InnerItem", innerItem);
        if (!item.keepHistory) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        }
        if (mode == 0) {
            context.startActivity(intent);
        } else if (mode == 1) {
            ((Activity) context).startActivityForResult(intent, 60234);
        }
    }

    /** The view for an item of a type whose view loads its own data; null for other types. */
    public static View createView(BaseActivity activity, ActionItem item) {
        switch (item.type) {
        case TYPE_CONTENT_LIST:
            return new CListFullView(activity, item);
        case TYPE_IMAGE_GRID:
            return new CListGridImgTxtView(activity, item);
        case TYPE_MAP_LIST:
            return new CListMapView(activity, item);
        case TYPE_GOOGLE_MAP_LIST:
            return new CListGMapView(activity);
        case TYPE_PERSON_DETAIL:
            return new PersonDetailPageView(activity, item);
        case TYPE_ACTION_PAGE:
            return new ActionView(activity, item);
        case TYPE_CONTENT_PAGE:
            return new ContentShowView(activity, item);
        case TYPE_SHAKE_PAGE:
            return new CShakeView(activity, item);
        case TYPE_ADDRESS_LIST:
            return new WeShopReceiverAddressMgtView(activity);
        case TYPE_ADDRESS_EDIT:
            return new WeShopReceiverAddressAddView(activity);
        case TYPE_ADDRESS_DETAIL:
            return new WeShopReceiverAddressDetailView(activity);
        case TYPE_REGION_PICKER:
            return new WeShopSelectCityView(activity);
        case TYPE_PHONE_LOGIN:
            return new WeShopLoginView(activity);
        case TYPE_MY_ACCOUNT:
            return new WeShopUserInfoView(activity);
        case TYPE_SHOP_HOME:
            WeShopShopHomeView home = new WeShopShopHomeView(activity);
            home.setData(activity);
            return home;
        case TYPE_PRODUCT_DETAIL:
            WeShopDetailPageView detail = new WeShopDetailPageView(activity);
            detail.setData(activity, item);
            return detail;
        case TYPE_PAY_RESULT:
            TextView result = new TextView(activity);
            result.setText(activity.getIntent().getBooleanExtra("buyok", false)
                    ? R.string.pay_result_ok : R.string.pay_result_later);
            return result;
        case TYPE_PHOTO_ALBUM:
            return new WeShopAlbumView(activity);
        case TYPE_FRIEND_FEED:
            return new WeShopFriendDynamicView(activity);
        default:
            return null;
        }
    }

    /** showError from any thread: the dialog shows on the activity's UI thread. */
    public static void showAlert(final Activity activity, final String message, final PageResult result) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                showError(activity, message, result);
            }
        });
    }
}
