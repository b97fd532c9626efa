package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONObject;

import cn.zhui.client3213850.R;

import com.baidu.mapapi.map.Marker;

import java.util.ArrayList;

/**
 * The server calls that the screens share, link parsing and logging.
 */
public final class ApiClient {

    public static void logDebug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logMessage(String message) {
        Log.i("ZhuiDebug", message);
    }

    public static void logError(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }

    /**
     * A server path gets the server's address. With a width and height, the first "WxH" size
     * token asks for that size.
     */
    public static String resolveUrl(Context context, String url, int width, int height) {
        if (width > 0 && height > 0) {
            url = url.replaceFirst("\\d+x\\d+", width + "x" + height);
        }
        if (url.startsWith("/")) {
            url = ApiConfig.getBaseUrl(context, "") + url;
        }
        return url;
    }

    public static AppConfig getAppConfig(Context context) throws Exception {
        return new AppConfig(requestJson(context, "/app/AppConfig", ""));
    }

    /** moduleUrl is the page's path, params its query. */
    public static ModulePage requestModulePage(Context context, String moduleUrl, String params)
            throws Exception {
        return new ModulePage(requestJson(context, moduleUrl, params));
    }

    /**
     * "action:N" is config item N, "actiongroup:N" config group N, N a number from 0; "actionitems:N"
     * fetches group N from the server and opens its first item. http and https pages stay in the
     * web view.
     */
    public static UrlAction handleUrl(final Activity activity, String url) {
        UrlAction action = new UrlAction();
        if (url.matches("action:\\d+")) {
            action.type = ActionType.ACTION;
            action.value = url.substring("action:".length());
        } else if (url.matches("actiongroup:\\d+")) {
            action.type = ActionType.ACTIONGROUP;
            action.value = url.substring("actiongroup:".length());
        } else if (url.startsWith("actionitems:")) {
            final String groupId = url.substring("actionitems:".length());
            final Handler handler = new Handler(Looper.getMainLooper());
            new Thread(new Runnable() {
                public void run() {
                    try {
                        final JSONObject json = requestJson(activity, "/app/ActionItems", "GroupID=" + groupId);
                        handler.post(new Runnable() {
                            public void run() {
                                PageResult status = new PageResult(json.optJSONObject("StatusInfo"));
                                ArrayList<ActionItem> items = ActionItem.list(json.optJSONArray("items"));
                                if (!status.success || items.isEmpty()) {
                                    ActionLauncher.showError(activity, status.message, status);
                                } else {
                                    ActionLauncher.launch(activity, items.get(0), null);
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        } else if (url.startsWith("http://") || url.startsWith("https://")) {
            action.openInWebView = true;
        }
        return action;
    }

    /** A page of the user's coupons; params is the item's query. */
    public static CouponListResult getCouponList(Context context, String params, int page,
            int pageSize) throws Exception {
        return new CouponListResult(shopRequest(context, "coupon/wsusercouponlist", params
                + "&CurrentPage=" + page + "&PageSize=" + pageSize));
    }

    /** The regions under parentId; 1 is the country, whose children are the provinces. */
    public static CityListResponse getCityList(Context context, int parentId) throws Exception {
        return new CityListResponse(shopRequest(context, "user/WsCityList", "ParentID=" + parentId));
    }

    /** The logged-in user's receiver addresses. */
    public static ReceiverAddressList getReceiverAddressList(Context context) throws Exception {
        return new ReceiverAddressList(shopRequest(context, "user/WsReceiverList", ""));
    }

    /** Saves the changed fields of an existing address (the one with address.id). */
    public static PageResult updateReceiverAddress(Context context, ReceiverAddress address)
            throws Exception {
        return new PageResult(shopRequest(context, "user/WsReceiverUpdate", "ID=" + address.id
                + "&Province=" + address.province + "&City=" + address.city
                + "&District=" + address.district + "&postCode=" + Uri.encode(address.postCode)
                + "&address=" + Uri.encode(address.address)
                + "&receiverName=" + Uri.encode(address.receiverName)
                + "&mobileNumber=" + Uri.encode(address.mobileNumber)
                + "&areaCode=" + Uri.encode(address.areaCode)
                + "&phoneNumber=" + Uri.encode(address.phoneNumber)
                + "&phoneExt=" + Uri.encode(address.phoneExt) + "&IsDefault=" + address.isDefault)
                .getJSONObject("StatusInfo"));
    }

    /** A page of a user's home; actionParam "&hpUid=N" names the user, else it is the caller's. */
    public static HomePageInfo getHomePage(Context context, String actionParam, int page, int size)
            throws Exception {
        return new HomePageInfo(userHome(context, actionParam, page, size));
    }

    /** The first page of user userId's home, loaded again. */
    public static UserCenterResult loadUserCenter(Context context, int userId) throws Exception {
        return new UserCenterResult(userHome(context, "&hpUid=" + userId, 1, 20));
    }

    private static JSONObject userHome(Context context, String params, int page, int size) throws Exception {
        return shopRequest(context, "user/WsUserHome", "PageIndex=" + page + "&PageSize=" + size + params);
    }

    /** The logged-in user and their promotion. */
    public static UserInfoResponse getUserInfo(Context context) throws Exception {
        return new UserInfoResponse(shopRequest(context, "user/WsUserInfo", ""));
    }

    /**
     * GETs the server's answer at path, uncached; query is the call's own, without the common
     * params.
     */
    public static JSONObject requestJson(Context context, String path, String query) throws Exception {
        return HttpClient.request(context, url(context, path, query), 0, false, true);
    }

    /** POSTs the form body to path; the common params stay in the address. */
    public static JSONObject postJson(Context context, String path, String body) throws Exception {
        return HttpClient.post(context, url(context, path, ""), body);
    }

    /** The server's address of path with query, then the common params. */
    private static String url(Context context, String path, String query) {
        return ApiConfig.getBaseUrl(context, "") + path + "." + ApiConfig.pageExtension + "?" + query
                + ApiConfig.getCommonParams(context);
    }

    /** Page pageIndex (from 1) of the list at url; params is the list item's query. */
    public static ContentListResult fetchPage(Context context, String url, String keyword,
            int pageIndex, int cacheSeconds, String params) throws Exception {
        return new ContentListResult(HttpClient.request(context, url(context, url, params
                + "&PageIndex=" + pageIndex + "&Keyword=" + Uri.encode(keyword)),
                cacheSeconds, cacheSeconds > 0, false));
    }

    /**
     * The page of person personId in module moduleId (its path). A person's page has no order
     * or filter: orderBy and filter are empty, and info holds the values already passed.
     */
    public static PersonData requestPersonDetail(Context context, String moduleId, String personId,
            String keyword, String params, int pageIndex, int cacheSeconds, String orderBy,
            String filter, int imageWidth, PageInfo info, boolean noCache) throws Exception {
        return new PersonData(HttpClient.request(context, url(context, moduleId, "PersonID="
                + Uri.encode(personId) + "&Keyword=" + Uri.encode(keyword) + "&PageIndex=" + pageIndex
                + "&ImageWidth=" + imageWidth + "&" + params), cacheSeconds, cacheSeconds > 0, noCache));
    }

    /**
     * Runs an action page's request: params.extra and the form's args go in the query of a GET,
     * or in the body of a POST.
     */
    public static ActionPage requestPage(Context context, String url, String method,
            ArrayList<KeyValuePair> args, int cacheSeconds, ActionParams params, boolean noCache)
            throws Exception {
        StringBuilder values = new StringBuilder(params.extra);
        for (KeyValuePair pair : args) {
            values.append('&').append(Uri.encode(pair.key)).append('=').append(Uri.encode(pair.value));
        }
        if ("POST".equals(method)) {
            return new ActionPage(postJson(context, url, values.toString()));
        }
        return new ActionPage(HttpClient.request(context, url(context, url, values.toString()),
                cacheSeconds, cacheSeconds > 0, noCache));
    }

    /** The marker of place id for a map. */
    public static Marker buildMarker(Context context, String id, double latitude, double longitude) {
        return new Marker(id, latitude, longitude);
    }

    /** A shop call: its path under /weshop and its query; the server's whole answer. */
    public static JSONObject shopRequest(Context context, String path, String query) throws Exception {
        return requestJson(context, "/weshop/" + path, query);
    }

    /** Deletes one of the user's own comments. */
    public static PageResult deleteComment(Context context, int commentId) throws Exception {
        return new PageResult(shopRequest(context, "product/WsCommentDelete", "CommentID=" + commentId)
                .getJSONObject("StatusInfo"));
    }

    public static CartListData getShopCart(Context context) throws Exception {
        return new CartListData(shopRequest(context, "order/WsShopCartList", ""));
    }

    /** The order confirm's prices again, for the quantity, points and coupon that order asks for. */
    public static OrderSubmitInfo getOrderPrice(Context context, SubmitResult order) throws Exception {
        return new OrderSubmitInfo(shopRequest(context, "order/WsOrderPrice", order.action.actionParam
                + "&Quantity=" + order.quantity + "&UsePoints=" + (order.usePoints ? 1 : 0)
                + "&CouponID=" + order.couponId + "&AddressID=" + order.addressId));
    }

    /** A message dialog with an OK button. */
    public static void showMessage(Activity activity, String title, String message, int icon) {
        new AlertDialog.Builder(activity).setIcon(icon).setTitle(title).setMessage(message)
                .setPositiveButton(R.string.ok, null).show();
    }

    /** A page of the user's orders; params is the list's filter, such as "FilterType=6". */
    public static ShopOrderData getOrderList(Context context, String params, int pageSize, int page)
            throws Exception {
        return new ShopOrderData(shopRequest(context, "order/WsOrderList", params + "&PageSize="
                + pageSize + "&PageIndex=" + page));
    }

    /** One of the user's orders; params is "OrderID=N". */
    public static OrderDetailData getOrderDetail(Context context, String params) throws Exception {
        return new OrderDetailData(shopRequest(context, "order/WsOrderDetail", params));
    }

    public static OrderDetailData loadOrderDetail(Context context, int orderId) throws Exception {
        return getOrderDetail(context, "OrderID=" + orderId);
    }

    /** The packages of an order; params is "OrderID=N", with "&Package=K" for one of them. */
    public static LogisticInfo getLogisticInfo(Context context, String params) throws Exception {
        return new LogisticInfo(shopRequest(context, "order/WsOrderLogistic", params));
    }
}
