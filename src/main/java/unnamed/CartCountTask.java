/*
 * Fetches the cart item count off the UI thread and applies it on the UI thread. The count is
 * saved in MyApplication.cartCount, then either shown in a badge TextView or passed on by
 * notifying an ItemAdapter. A null result shows the network error text and a failed status shows
 * its message, both through ActionLauncher.showError, which needs the context to be an Activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import cn.zhui.client3213850.MyApplication;
import cn.zhui.client3213850.R;

public final class CartCountTask extends AsyncTask {
    private CartCountData cartCount;
    private boolean hideWhenZero = false;
    private Context context;
    private TextView countView;
    private ItemAdapter adapter;

    @Override
    protected final Object doInBackground(Object[] objArr) {
        return loadCartCount();
    }

    @Override
    protected final void onPostExecute(Object obj) {
        CartCountData result = (CartCountData) obj;
        if (result != null) {
            if (result.status.success) {
                MyApplication.cartCount = cartCount.count;
                // The badge is touched only when no adapter was given; with an adapter, only
                // notifyDataSetChanged runs below.
                if (countView != null && adapter == null) {
                    if (cartCount.count > 0) {
                        // With hideWhenZero true the badge is hidden even for a positive count,
                        // though its text is still set. A count of 0 or less always hides it. For
                        // a count of 3 with hideWhenZero false, the badge shows "3".
                        if (hideWhenZero) {
                            countView.setVisibility(View.GONE);
                        } else {
                            countView.setVisibility(View.VISIBLE);
                        }
                        countView.setText("" + cartCount.count);
                    } else {
                        countView.setVisibility(View.GONE);
                    }
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            } else {
                ActionLauncher.showError((Activity) context, result.status.message, result.status);
            }
        } else {
            ActionLauncher.showError((Activity) context, context.getString(R.string.network_error), null);
        }
        super.onPostExecute(result);
    }

    public CartCountTask(Context context, TextView countView, ItemAdapter adapter, boolean hideWhenZero) {
        this.context = context;
        this.countView = countView;
        this.adapter = adapter;
        this.hideWhenZero = hideWhenZero;
    }

    private CartCountData loadCartCount() {
        try {
            Context ctx = context;
            // Any exception here leaves cartCount null, and onPostExecute reports that as a
            // network error.
            cartCount = new CartCountData(HttpClient.request(ctx, ApiConfig.getBaseUrl(ctx, "") + "/weshop/order/WsShopCartListSimple." + ApiConfig.pageExtension + "?" + ApiConfig.getCommonParams(ctx), 0, true, false));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cartCount;
    }
}
