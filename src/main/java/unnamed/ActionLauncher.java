package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import cn.zhui.client3213850.BaseActivity;
import cn.zhui.client3213850.R;
import cn.zhui.client3213850.component.LayoutRelative;
import cn.zhui.client3213850.view.WeShopDetailPageView;
import cn.zhui.client3213850.view.WeShopOrderCartView;
import cn.zhui.client3213850.view.WeShopOrderSubmitView;
import cn.zhui.client3213850.view.WeShopShopHomeView;

/**
 * Opens an action item by its type: the type's load task fetches the data, then shows it in
 * BaseActivity (mode 0, or 1 for a result) or in the given container (mode below 0).
 */
public final class ActionLauncher {

    /** A module page: item.url is its path, item.actionParam its query. */
    public static final int TYPE_MODULE_PAGE = 1;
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
        case TYPE_SHOP_HOME:
        case TYPE_PRODUCT_DETAIL:
            if (mode < 0) {
                container.addView(shopView((BaseActivity) context, item, new Intent()), layoutParams);
                break;
            }
            Intent intent = new Intent(context, BaseActivity.class).putExtra("ActionItem", item)
                    .putExtra("InnerItem", innerItem);
            if (mode == 1) {
                ((Activity) context).startActivityForResult(intent, 60234);
            } else {
                context.startActivity(intent);
            }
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

    /** The shop's view for a screen: the cart or order confirm its extras hold, or the shop home or product its item names. */
    public static View shopView(BaseActivity activity, ActionItem item, Intent intent) {
        CartListData cart = (CartListData) intent.getSerializableExtra("ShopCartListInfo");
        SubmitResult order = (SubmitResult) intent.getSerializableExtra("WsOrderInfo");
        if (cart != null) {
            WeShopOrderCartView view = new WeShopOrderCartView(activity);
            view.setData(activity, cart);
            return view;
        } else if (order != null) {
            WeShopOrderSubmitView view = new WeShopOrderSubmitView(activity);
            view.setData(activity, order);
            return view;
        } else if (item.type == TYPE_SHOP_HOME) {
            WeShopShopHomeView view = new WeShopShopHomeView(activity);
            view.setData(activity);
            return view;
        } else if (item.type == TYPE_PRODUCT_DETAIL) {
            WeShopDetailPageView view = new WeShopDetailPageView(activity);
            view.setData(activity, item);
            return view;
        }
        return null;
    }
}
