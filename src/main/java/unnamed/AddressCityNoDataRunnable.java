/*
 * Runs on the UI handler and posts an AddressCityErrorRunnable to it, which shows the no-region
 * message using this runnable's loader.
 */
package unnamed;

import cn.zhui.client3213850.view.WeShopReceiverAddressAddView;

final class AddressCityNoDataRunnable
  implements Runnable
{
  final AddressCityLoadRunnable loader;

  AddressCityNoDataRunnable(AddressCityLoadRunnable loader)
  {
    this.loader = loader;
  }

  @Override
  public final void run()
  {
    WeShopReceiverAddressAddView.getUiHandler(this.loader.listener.view).post(new AddressCityErrorRunnable(this));
  }
}
