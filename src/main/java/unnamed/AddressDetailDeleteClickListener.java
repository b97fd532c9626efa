/*
 * Shows the detail view's progress dialog and starts AddressDetailDeleteRunnable on a new thread,
 * which sends the address update and dismisses the dialog.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3213850.view.WeShopReceiverAddressDetailView;

public final class AddressDetailDeleteClickListener
  implements View.OnClickListener
{
  final WeShopReceiverAddressDetailView view;

  public AddressDetailDeleteClickListener(WeShopReceiverAddressDetailView view)
  {
    this.view = view;
  }

  @Override
  public final void onClick(View v)
  {
    WeShopReceiverAddressDetailView.getProgressDialog(this.view).show();
    new Thread(new AddressDetailDeleteRunnable(this)).start();
  }
}
