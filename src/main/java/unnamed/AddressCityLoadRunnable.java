package unnamed;

import android.content.Intent;
import android.os.Bundle;

import cn.zhui.client3213850.BaseActivity;
import cn.zhui.client3213850.R;
import cn.zhui.client3213850.view.WeShopReceiverAddressAddView;

/**
 * Fetches the top level of the city list on a worker thread and reacts to the outcome.
 */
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
      CityListResponse localCityListResponse = ApiClient.getCityList(WeShopReceiverAddressAddView.getActivity(this.listener.view), 1);
      // A failed status posts the server's message to the UI thread.
      if (!localCityListResponse.status.success)
      {
        WeShopReceiverAddressAddView.getUiHandler(this.listener.view).post(new AddressCityPostRunnable(this, localCityListResponse));
      }
      else if (localCityListResponse.hasCities)
      {
        // With cities, the picker opens at level 0 with the response bundled as "cityListInfo".
        // The result comes back under request code 60234.
        Intent localIntent = new Intent(WeShopReceiverAddressAddView.getActivity(this.listener.view), BaseActivity.class);
        Bundle localBundle = new Bundle();
        localBundle.putSerializable("cityListInfo", localCityListResponse);
        localBundle.putInt("level", 0);
        localIntent.putExtras(localBundle);
        ActionItem localActionItem = new ActionItem();
        localActionItem.type = ActionLauncher.TYPE_REGION_PICKER;
        localIntent.putExtra("ActionItem", localActionItem);
        WeShopReceiverAddressAddView.getActivity(this.listener.view).startActivityForResult(localIntent, 60234);
      }
      else
      {
        // A successful response without cities posts the no-data message instead.
        WeShopReceiverAddressAddView.getUiHandler(this.listener.view).post(new AddressCityNoDataRunnable(this));
      }
      this.listener.view.loadingDialog.dismiss();
    }
    catch (Exception localException)
    {
      this.listener.view.loadingDialog.dismiss();
      localException.printStackTrace();
      ActionLauncher.showAlert(WeShopReceiverAddressAddView.getActivity(this.listener.view), WeShopReceiverAddressAddView.getActivity(this.listener.view).getString(R.string.network_error), null);
    }
  }
}
