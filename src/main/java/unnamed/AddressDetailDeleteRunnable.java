/*
 * Marks the detail view's receiver address as default and sends it with
 * ApiClient.updateReceiverAddress on a worker thread. On success the activity finishes with result
 * 10003. On failure an AddressDetailDeleteFailRunnable carrying the result is posted to the UI
 * handler. The progress dialog is dismissed on each path.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3213850.R;
import cn.zhui.client3213850.view.WeShopReceiverAddressDetailView;

final class AddressDetailDeleteRunnable
  implements Runnable
{
  final AddressDetailDeleteClickListener listener;

  AddressDetailDeleteRunnable(AddressDetailDeleteClickListener listener)
  {
    this.listener = listener;
  }

  @Override
  public final void run()
  {
    // The flag is set on the shared address object before the request, so it stays set even if the
    // request fails or throws.
    WeShopReceiverAddressDetailView.getReceiverAddress(this.listener.view).isDefault = true;
    try
    {
      PageResult result = ApiClient.updateReceiverAddress(WeShopReceiverAddressDetailView.getActivity(this.listener.view), WeShopReceiverAddressDetailView.getReceiverAddress(this.listener.view));
      if (!result.success)
      {
        WeShopReceiverAddressDetailView.getUiHandler(this.listener.view).post(new AddressDetailDeleteFailRunnable(this, result));
      }
      else
      {
        Intent intent = new Intent();
        // 10003 is the same result code the add view returns after creating an address.
        WeShopReceiverAddressDetailView.getActivity(this.listener.view).setResult(10003, intent);
        WeShopReceiverAddressDetailView.getActivity(this.listener.view).finish();
      }
      WeShopReceiverAddressDetailView.getProgressDialog(this.listener.view).dismiss();
    }
    catch (Exception e)
    {
      // Any exception dismisses the dialog and shows the network error.
      WeShopReceiverAddressDetailView.getProgressDialog(this.listener.view).dismiss();
      e.printStackTrace();
      ActionLauncher.showAlert(WeShopReceiverAddressDetailView.getActivity(this.listener.view), WeShopReceiverAddressDetailView.getActivity(this.listener.view).getString(R.string.network_error), null);
    }
  }
}
