/*
 * Shows the status message of a failed region-list response on the add-address view.
 * AddressCityLoadRunnable posts it to the UI handler, so it runs there instead of on the worker
 * thread.
 */
package unnamed;

import cn.zhui.client3213850.view.WeShopReceiverAddressAddView;

final class AddressCityPostRunnable
  implements Runnable
{
  private CityListResponse result;
  private AddressCityLoadRunnable loader;

  AddressCityPostRunnable(AddressCityLoadRunnable loader, CityListResponse result)
  {
    this.loader = loader;
    this.result = result;
  }

  @Override
  public final void run()
  {
    WeShopReceiverAddressAddView.showMessage(this.loader.listener.view, WeShopReceiverAddressAddView.getActivity(this.loader.listener.view), this.result.status.message);
  }
}
