/*
 * Confirms a quantity chosen in a dialog for the order submit view. It closes the dialog, copies
 * the range's value into the order request's quantity, and shows that value through the
 * shop_quantity_format string.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.zhui.client3213850.R;
import cn.zhui.client3213850.component.MyRange;
import cn.zhui.client3213850.view.WeShopOrderSubmitView;

public final class QuantityPickClickListener
  implements View.OnClickListener
{
  private Dialog dialog;
  private MyRange range;
  private WeShopOrderSubmitView submitView;

  public QuantityPickClickListener(WeShopOrderSubmitView submitView, Dialog dialog, MyRange range)
  {
    this.submitView = submitView;
    this.dialog = dialog;
    this.range = range;
  }

  @Override
  public final void onClick(View view)
  {
    this.dialog.dismiss();
    WeShopOrderSubmitView.getOrderRequest(this.submitView).quantity = this.range.getValue();
    // For a value of 3, the text is shop_quantity_format with 3 in its placeholder. The range is
    // read again here instead of reusing the stored quantity.
    WeShopOrderSubmitView.getQuantityText(this.submitView).setText(String.format(this.submitView.getResources().getString(R.string.shop_quantity_format), new Object[] { Integer.valueOf(this.range.getValue()) }));
  }
}
