/*
 * Sends the add-address form on a worker thread and chooses the request by the view's modify flag.
 * A new address goes to WsReceiverAdd and, on success, takes the returned id and is sent back
 * under ReceiverInfo with result 10003. An existing address goes through
 * ApiClient.updateReceiverAddress and returns with result 10001. A failure posts a message
 * runnable to the UI handler, and any exception shows the network error alert. The loading dialog
 * is dismissed on every path.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3213850.BaseActivity;
import cn.zhui.client3213850.R;
import cn.zhui.client3213850.view.WeShopReceiverAddressAddView;

import java.net.URLEncoder;

final class AddressSaveRunnable
  implements Runnable
{
  final AddressSaveClickListener listener;

  AddressSaveRunnable(AddressSaveClickListener listener)
  {
    this.listener = listener;
  }

  @Override
  public final void run()
  {
    try
    {
      // A new address is sent as query parameters to WsReceiverAdd. The typed values are
      // URL-encoded, with the platform default charset.
      if (!WeShopReceiverAddressAddView.isModify(this.listener.view))
      {
        BaseActivity activity = WeShopReceiverAddressAddView.getActivity(this.listener.view);
        ReceiverAddress receiverAddress = WeShopReceiverAddressAddView.getReceiverAddress(this.listener.view);
        // Region ids and IsDefault are appended as they are, while the text fields are encoded. If
        // any of the text fields is null, URLEncoder.encode throws, and the flow ends in the
        // network error alert.
        String url = ApiConfig.getBaseUrl(activity, "") + "/weshop/user/WsReceiverAdd." + ApiConfig.pageExtension + "?Province=" + receiverAddress.province + "&City=" + receiverAddress.city + "&District=" + receiverAddress.district + "&postCode=" + URLEncoder.encode(receiverAddress.postCode) + "&address=" + URLEncoder.encode(receiverAddress.address) + "&receiverName=" + URLEncoder.encode(receiverAddress.receiverName) + "&mobileNumber=" + URLEncoder.encode(receiverAddress.mobileNumber) + "&areaCode=" + URLEncoder.encode(receiverAddress.areaCode) + "&phoneNumber=" + URLEncoder.encode(receiverAddress.phoneNumber) + "&phoneExt=" + URLEncoder.encode(receiverAddress.phoneExt) + "&IsDefault=" + receiverAddress.isDefault + ApiConfig.getCommonParams(activity);
        // The AddressSaveResult constructor parses the raw response, and its status decides which
        // branch runs.
        AddressSaveResult result = new AddressSaveResult(HttpClient.request(activity, url, 0, true, false));
        if (result.status.success)
        {
          Intent intent = new Intent();
          // The new id from the response is written onto the shared address before it is returned,
          // so the caller receives the saved address with its id.
          WeShopReceiverAddressAddView.getReceiverAddress(this.listener.view).id = result.addressId;
          intent.putExtra("ReceiverInfo", WeShopReceiverAddressAddView.getReceiverAddress(this.listener.view));
          // Result 10003 marks a created address, and 10001 below marks an updated one.
          WeShopReceiverAddressAddView.getActivity(this.listener.view).setResult(10003, intent);
          WeShopReceiverAddressAddView.getActivity(this.listener.view).finish();
          this.listener.view.loadingDialog.dismiss();
          return;
        }
        WeShopReceiverAddressAddView.getUiHandler(this.listener.view).post(new AddressSaveFailRunnable(this, result));
        this.listener.view.loadingDialog.dismiss();
        return;
      }
      // The modify path sends the whole address object, already filled by
      // AddressSaveClickListener, and leaves its id unchanged.
      PageResult pageResult = ApiClient.updateReceiverAddress(WeShopReceiverAddressAddView.getActivity(this.listener.view), WeShopReceiverAddressAddView.getReceiverAddress(this.listener.view));
      if (pageResult.success)
      {
        Intent intent = new Intent();
        intent.putExtra("ReceiverInfo", WeShopReceiverAddressAddView.getReceiverAddress(this.listener.view));
        WeShopReceiverAddressAddView.getActivity(this.listener.view).setResult(10001, intent);
        WeShopReceiverAddressAddView.getActivity(this.listener.view).finish();
        this.listener.view.loadingDialog.dismiss();
        return;
      }
      WeShopReceiverAddressAddView.getUiHandler(this.listener.view).post(new AddressSaveResultRunnable(this, pageResult));
      this.listener.view.loadingDialog.dismiss();
      return;
    }
    catch (Exception e)
    {
      // Any exception dismisses the dialog and shows the network error.
      this.listener.view.loadingDialog.dismiss();
      e.printStackTrace();
      ActionLauncher.showAlert(WeShopReceiverAddressAddView.getActivity(this.listener.view), WeShopReceiverAddressAddView.getActivity(this.listener.view).getString(R.string.network_error), null);
    }
  }
}
