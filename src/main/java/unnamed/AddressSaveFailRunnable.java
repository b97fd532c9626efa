/*
 * Shows the status message from a failed new-address request on the add-address view.
 * AddressSaveRunnable posts it to the UI handler when the create call does not succeed.
 */
package unnamed;

import cn.zhui.client3213850.view.WeShopReceiverAddressAddView;

final class AddressSaveFailRunnable
  implements Runnable
{
  private AddressSaveRunnable saver;
  private AddressSaveResult result;

  AddressSaveFailRunnable(AddressSaveRunnable saveRunnable, AddressSaveResult result)
  {
    this.saver = saveRunnable;
    this.result = result;
  }

  @Override
  public final void run()
  {
    WeShopReceiverAddressAddView.showMessage(this.saver.listener.view, WeShopReceiverAddressAddView.getActivity(this.saver.listener.view), this.result.status.message);
  }
}
