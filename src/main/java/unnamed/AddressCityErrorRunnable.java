/*
 * Shows the address_no_region message on the add-address view, which it reaches through the chain
 * from the no-data runnable to its loader and then to its listener.
 */
package unnamed;

import cn.zhui.client3213850.R;
import cn.zhui.client3213850.view.WeShopReceiverAddressAddView;

final class AddressCityErrorRunnable
  implements Runnable
{
  private AddressCityNoDataRunnable noDataRunnable;

  AddressCityErrorRunnable(AddressCityNoDataRunnable noDataRunnable)
  {
    this.noDataRunnable = noDataRunnable;
  }

  @Override
  public final void run()
  {
    // Runs on the UI handler, where AddressCityNoDataRunnable posts it.
    WeShopReceiverAddressAddView.showMessage(this.noDataRunnable.loader.listener.view, WeShopReceiverAddressAddView.getActivity(this.noDataRunnable.loader.listener.view), this.noDataRunnable.loader.listener.view.getResources().getString(R.string.address_no_region));
  }
}
