/*
 * Fetches the level-1 region list off the UI thread and then takes one of three branches. A failed
 * status posts its message to the UI handler. A success with cities opens the region picker for
 * request code 60234. A success with no cities posts the no-data chain. The loading dialog shown
 * by AddressAddClickListener is dismissed on every path, including exceptions, which also show the
 * network error alert.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import cn.zhui.client3213850.BaseActivity;
import cn.zhui.client3213850.R;
import cn.zhui.client3213850.view.WeShopReceiverAddressAddView;

final class AddressCityLoadRunnable
  implements Runnable
{
  final AddressAddClickListener listener;

  AddressCityLoadRunnable(AddressAddClickListener listener)
  {
    this.listener = listener;
  }

  @Override
  public final void run()
  {
    try
    {
      CityListResponse response = ApiClient.getCityList(WeShopReceiverAddressAddView.getActivity(this.listener.view), 1);
      if (!response.status.success)
      {
        WeShopReceiverAddressAddView.getUiHandler(this.listener.view).post(new AddressCityPostRunnable(this, response));
      }
      else if (response.hasCities)
      {
        Intent intent = new Intent(WeShopReceiverAddressAddView.getActivity(this.listener.view), BaseActivity.class);
        Bundle bundle = new Bundle();
        // The whole response goes into the bundle under cityListInfo, with level 0. Request code
        // 60234 is the code AddressCityResultListener checks.
        bundle.putSerializable("cityListInfo", response);
        bundle.putInt("level", 0);
        intent.putExtras(bundle);
        ActionItem actionItem = new ActionItem();
        actionItem.type = ActionLauncher.TYPE_REGION_PICKER;
        intent.putExtra("ActionItem", actionItem);
        WeShopReceiverAddressAddView.getActivity(this.listener.view).startActivityForResult(intent, 60234);
      }
      else
      {
        WeShopReceiverAddressAddView.getUiHandler(this.listener.view).post(new AddressCityNoDataRunnable(this));
      }
      this.listener.view.loadingDialog.dismiss();
    }
    catch (Exception e)
    {
      this.listener.view.loadingDialog.dismiss();
      e.printStackTrace();
      ActionLauncher.showAlert(WeShopReceiverAddressAddView.getActivity(this.listener.view), WeShopReceiverAddressAddView.getActivity(this.listener.view).getString(R.string.network_error), null);
    }
  }
}
