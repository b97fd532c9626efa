/*
 * Handles a tap on a city row. Rows whose position is at or past the current level are choices,
 * and earlier rows act as headers. At the deepest level the chosen city is returned with result
 * 10000, which SelectCityActivityResultHandler passes up through each parent city screen.
 * Shallower levels hand the choice to CityLoadTask, which fetches the next level.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.zhui.client3213850.view.WeShopSelectCityView;

final class CityItemClickListener implements View.OnClickListener{

	final CityListAdapter adapter;
	final int position;
	
	CityItemClickListener(CityListAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public final void onClick(View view) {
		WeShopSelectCityView.getProgressDialog(this.adapter.cityView).show();
		if (this.position >= WeShopSelectCityView.getLevel(this.adapter.cityView)) {
			// Levels below 2 load the next level over the network on a new thread, which closes the
			// progress dialog when it is done.
			if (WeShopSelectCityView.getLevel(this.adapter.cityView) < 2) {
				new Thread(new CityLoadTask(this)).start();
				return;
			} else {
				// Appending before the list goes into the bundle makes the chosen city the last
				// entry of "preCity".
				WeShopSelectCityView.getPreCities(this.adapter.cityView).add(this.adapter.cities
						.get(this.position));
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putParcelableArrayList("preCity",
						WeShopSelectCityView.getPreCities(this.adapter.cityView));
				intent.putExtras(bundle);
				WeShopSelectCityView.getActivity(this.adapter.cityView).setResult(10000, intent);
				WeShopSelectCityView.getActivity(this.adapter.cityView).finish();
			}
		} else if (this.position == 1) {
			// Row 1 closes this screen without setting a result.
			WeShopSelectCityView.getActivity(this.adapter.cityView).finish();
		} else if (this.position == 0) {
			// At level 2, row 0 returns 10001, and SelectCityActivityResultHandler answers that by
			// finishing the parent screen as well.
			if (WeShopSelectCityView.getLevel(this.adapter.cityView) == 2) {
				WeShopSelectCityView.getActivity(this.adapter.cityView).setResult(10001);
			}
			WeShopSelectCityView.getActivity(this.adapter.cityView).finish();
		}
		// The choice and header paths reach this line, but the thread hand-off does not because it
		// returns early.
		WeShopSelectCityView.getProgressDialog(this.adapter.cityView).dismiss();
	}
}
