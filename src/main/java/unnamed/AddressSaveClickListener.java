/*
 * Checks the add-address form one field at a time and copies each value into the view's receiver
 * address. It then shows the loading dialog and starts AddressSaveRunnable on a new thread. The
 * checks run in the order region, street, receiver name, mobile, post code, and stop at the first
 * missing item with that item's own toast. Values are copied as each check passes, so a form that
 * fails late leaves the earlier fields already updated on the address object.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.zhui.client3213850.R;
import cn.zhui.client3213850.view.WeShopReceiverAddressAddView;

public final class AddressSaveClickListener
  implements View.OnClickListener
{
  final WeShopReceiverAddressAddView view;

  public AddressSaveClickListener(WeShopReceiverAddressAddView view)
  {
    this.view = view;
  }

  @Override
  public final void onClick(View v)
  {
    // All three region ids must be non-zero. AddressCityResultListener sets district only when the
    // chosen list has three or more entries.
    if ((WeShopReceiverAddressAddView.getReceiverAddress(this.view).province == 0) || (WeShopReceiverAddressAddView.getReceiverAddress(this.view).city == 0) || (WeShopReceiverAddressAddView.getReceiverAddress(this.view).district == 0))
    {
      Toast.makeText(WeShopReceiverAddressAddView.getActivity(this.view), R.string.address_region_required, Toast.LENGTH_SHORT).show();
      return;
    }
    // Only emptiness is checked, so text made only of spaces passes.
    if (WeShopReceiverAddressAddView.getAddressEdit(this.view).getText().length() == 0)
    {
      Toast.makeText(WeShopReceiverAddressAddView.getActivity(this.view), R.string.address_street_required, Toast.LENGTH_SHORT).show();
      return;
    }
    WeShopReceiverAddressAddView.getReceiverAddress(this.view).address = WeShopReceiverAddressAddView.getAddressEdit(this.view).getText().toString();
    if (WeShopReceiverAddressAddView.getReceiverNameEdit(this.view).getText().length() == 0)
    {
      Toast.makeText(WeShopReceiverAddressAddView.getActivity(this.view), R.string.address_name_required, Toast.LENGTH_SHORT).show();
      return;
    }
    WeShopReceiverAddressAddView.getReceiverAddress(this.view).receiverName = WeShopReceiverAddressAddView.getReceiverNameEdit(this.view).getText().toString();
    if (WeShopReceiverAddressAddView.getMobileEdit(this.view).getText().length() == 0)
    {
      Toast.makeText(WeShopReceiverAddressAddView.getActivity(this.view), R.string.address_mobile_required, Toast.LENGTH_SHORT).show();
      return;
    }
    WeShopReceiverAddressAddView.getReceiverAddress(this.view).mobileNumber = WeShopReceiverAddressAddView.getMobileEdit(this.view).getText().toString();
    if (WeShopReceiverAddressAddView.getPostCodeEdit(this.view).getText().length() == 0)
    {
      Toast.makeText(WeShopReceiverAddressAddView.getActivity(this.view), R.string.address_postcode_required, Toast.LENGTH_SHORT).show();
      return;
    }
    WeShopReceiverAddressAddView.getReceiverAddress(this.view).postCode = WeShopReceiverAddressAddView.getPostCodeEdit(this.view).getText().toString();
    // fullAddress joins the shown province, city and district texts and the street with single
    // spaces, for example "A B C 12 Road".
    WeShopReceiverAddressAddView.getReceiverAddress(this.view).fullAddress = (WeShopReceiverAddressAddView.getProvinceText(this.view).getText() + " " + WeShopReceiverAddressAddView.getCityText(this.view).getText() + " " + WeShopReceiverAddressAddView.getDistrictText(this.view).getText() + " " + WeShopReceiverAddressAddView.getReceiverAddress(this.view).address);
    // isDefault follows the view's default check state on each save, which overwrites any earlier
    // value on the address.
    WeShopReceiverAddressAddView.getReceiverAddress(this.view).isDefault = WeShopReceiverAddressAddView.isDefaultChecked(this.view);
    this.view.loadingDialog.show();
    new Thread(new AddressSaveRunnable(this)).start();
  }
}
