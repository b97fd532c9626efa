/*
 * Copies the regions chosen in the region picker into the add-address view. It acts only on
 * request 60234 with result 10000. It stores the preCity list on the view and fills province, city
 * and district from the first three entries, setting both the shown name and the id on the
 * receiver address.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3213850.view.WeShopReceiverAddressAddView;

public final class AddressCityResultListener
  implements OnActivityResultListener
{

	private WeShopReceiverAddressAddView view;

	public AddressCityResultListener(WeShopReceiverAddressAddView view)
	{
		this.view = view;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if ((requestCode == 60234) && (resultCode == 10000))
		{
			// The list is stored even when it is null or empty, and in that case no field changes.
			WeShopReceiverAddressAddView.setSelectedCities(this.view, data.getParcelableArrayListExtra("preCity"));
			if ((WeShopReceiverAddressAddView.getSelectedCities(this.view) != null) && (WeShopReceiverAddressAddView.getSelectedCities(this.view).size() > 0))
			{
				WeShopReceiverAddressAddView.getProvinceText(this.view).setText(WeShopReceiverAddressAddView.getSelectedCities(this.view).get(0).name);
				WeShopReceiverAddressAddView.getReceiverAddress(this.view).province = WeShopReceiverAddressAddView.getSelectedCities(this.view).get(0).id;
				// A shorter list leaves the later fields as they were: a list of two sets province
				// and city but keeps the old district text and id.
				if (WeShopReceiverAddressAddView.getSelectedCities(this.view).size() > 1)
				{
					WeShopReceiverAddressAddView.getCityText(this.view).setText(WeShopReceiverAddressAddView.getSelectedCities(this.view).get(1).name);
					WeShopReceiverAddressAddView.getReceiverAddress(this.view).city = WeShopReceiverAddressAddView.getSelectedCities(this.view).get(1).id;
				}
				if (WeShopReceiverAddressAddView.getSelectedCities(this.view).size() > 2)
				{
					WeShopReceiverAddressAddView.getDistrictText(this.view).setText(WeShopReceiverAddressAddView.getSelectedCities(this.view).get(2).name);
					WeShopReceiverAddressAddView.getReceiverAddress(this.view).district = WeShopReceiverAddressAddView.getSelectedCities(this.view).get(2).id;
				}
			}
		}
	}
}
