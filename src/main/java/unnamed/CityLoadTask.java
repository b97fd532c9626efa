/*
 * Runs on a worker thread started by CityItemClickListener to load the next level of cities under
 * the tapped one. A failed status shows the server message in a dialog on the UI thread, and an
 * empty result shows a fixed message. When cities exist, it opens a new picker screen one level
 * deeper, whose list is the chosen path followed by the new cities. It launches that screen with
 * request code 60234, whose result SelectCityActivityResultHandler handles. The progress dialog
 * shown by the click listener is dismissed on every path, including exceptions.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import cn.zhui.client3213850.BaseActivity;
import cn.zhui.client3213850.view.WeShopSelectCityView;

import java.util.ArrayList;

final class CityLoadTask implements Runnable{
	private CityItemClickListener clickListener;
	CityLoadTask(CityItemClickListener clickListener){
		this.clickListener = clickListener;
	}
	
	@Override
	public final void run(){
		try{
			// The child list is requested by the id of the City at the tapped position.
			CityListResponse cityListInfo = ApiClient.getCityList(
					WeShopSelectCityView.getActivity(this.clickListener.adapter.cityView), ((City)this.clickListener.adapter.cities
							.get(this.clickListener.position)).id);
			if(!cityListInfo.status.success){
				WeShopSelectCityView.getActivity(this.clickListener.adapter.cityView).runOnUiThread(() ->
				new AlertDialog.Builder(WeShopSelectCityView.getActivity(this.clickListener.adapter.cityView)).setIcon(
		    		     cn.zhui.client3213850.R.drawable.ic_dialog_alert).setTitle(cn.zhui.client3213850.R.string.warning).setMessage(cityListInfo.status.message)
		    		     .setNeutralButton(cn.zhui.client3213850.R.string.ok_button, new CityErrorDialogListener(this)).show());
			}
			else if(cityListInfo.hasCities){
				// The tapped city is pushed onto the shared path so it is included in both the
				// prepended rows and the "preCity" extra.
				WeShopSelectCityView.getPreCities(this.clickListener.adapter.cityView).add(this.clickListener.adapter.cities
		        		.get(this.clickListener.position));
				Intent intent = new Intent(WeShopSelectCityView.getActivity(this.clickListener.adapter.cityView), 
						BaseActivity.class);
				Bundle bundle = new Bundle();
				// Prepending the path makes the first rows of the next screen the cities chosen so
				// far. For example, a path of two cities and a reply of 30 gives a list of 32.
				cityListInfo.cities.addAll(0, WeShopSelectCityView.getPreCities(this.clickListener.adapter.cityView));
				bundle.putSerializable("cityListInfo", cityListInfo);
				bundle.putInt("level", WeShopSelectCityView.getLevel(this.clickListener.adapter.cityView) + 1);
			    // The clone gives the extra its own list, so the removal on the next line does not
			    // change what the next screen receives.
			    bundle.putParcelableArrayList("preCity", 
			    		(ArrayList)WeShopSelectCityView.getPreCities(this.clickListener.adapter.cityView).clone());
			    // Popping the last entry restores this screen's path to what it was before the
			    // tap, so returning here and tapping another city does not leave a stale entry.
			    WeShopSelectCityView.getPreCities(this.clickListener.adapter.cityView).remove(
			    		WeShopSelectCityView.getPreCities(this.clickListener.adapter.cityView).size() - 1);
			    intent.putExtras(bundle);
			    ActionItem item = new ActionItem();
				item.type = ActionLauncher.TYPE_REGION_PICKER;
				intent.putExtra("ActionItem", item);
				WeShopSelectCityView.getActivity(this.clickListener.adapter.cityView).startActivityForResult(intent,
		        		60234);
			}
			else{
				WeShopSelectCityView.getActivity(this.clickListener.adapter.cityView).runOnUiThread(() ->
				new AlertDialog.Builder(WeShopSelectCityView.getActivity(this.clickListener.adapter.cityView)).setIcon(
		    		     cn.zhui.client3213850.R.drawable.ic_dialog_alert).setTitle(cn.zhui.client3213850.R.string.warning)
		    		     .setMessage(cn.zhui.client3213850.R.string.city_empty_in_db)
		    		     .setNeutralButton(cn.zhui.client3213850.R.string.ok_button, new CityEmptyDialogListener(this)).show());
			}
			// Dismissed after any of the three branches, including the ones that only queue a
			// dialog on the UI thread.
			WeShopSelectCityView.getProgressDialog(this.clickListener.adapter.cityView).dismiss();
		}				
		catch (Exception e) {
			// An exception from the request or the launch still closes the progress dialog before
			// the trace is printed.
			WeShopSelectCityView.getProgressDialog(this.clickListener.adapter.cityView).dismiss();
			e.printStackTrace();
		}
	}
}
