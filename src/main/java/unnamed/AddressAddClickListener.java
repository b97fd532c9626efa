/*
 * Shows the add-address view's loading dialog, then loads the region list on a new thread through
 * AddressCityLoadRunnable, which dismisses that dialog when it finishes.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3213850.view.WeShopReceiverAddressAddView;

public final class AddressAddClickListener
  implements View.OnClickListener
{
  final WeShopReceiverAddressAddView view;

  public AddressAddClickListener(WeShopReceiverAddressAddView view)
  {
    this.view = view;
  }

  @Override
  public final void onClick(View v)
  {
    this.view.loadingDialog.show();
    new Thread(new AddressCityLoadRunnable(this)).start();
  }
}
