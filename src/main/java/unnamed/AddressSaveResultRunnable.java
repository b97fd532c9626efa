/*
 * Shows the message of a failed address update on the add-address view. AddressSaveRunnable posts
 * it to the UI handler when the modify path's PageResult is not a success.
 */
package unnamed;

import cn.zhui.client3213850.view.WeShopReceiverAddressAddView;

final class AddressSaveResultRunnable
  implements Runnable
{
  private AddressSaveRunnable saver;
  private PageResult result;

  AddressSaveResultRunnable(AddressSaveRunnable saveRunnable, PageResult result)
  {
    this.saver = saveRunnable;
    this.result = result;
  }

  @Override
  public final void run()
  {
    WeShopReceiverAddressAddView.showMessage(this.saver.listener.view, WeShopReceiverAddressAddView.getActivity(this.saver.listener.view), this.result.message);
  }
}
