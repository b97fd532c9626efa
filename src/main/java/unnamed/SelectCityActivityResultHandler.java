package unnamed;

import android.content.Intent;

import cn.zhui.client3213850.view.WeShopSelectCityView;

/**
 * Forwards results from a deeper city screen opened with request code 60234. A 10000 result is
 * passed on unchanged with its data and this screen finishes, so a final pick at any depth closes
 * every picker screen above it. A 10001 result finishes this screen without setting a result.
 */
public final class SelectCityActivityResultHandler implements OnActivityResultListener {

	private WeShopSelectCityView cityView;
	
	public SelectCityActivityResultHandler(WeShopSelectCityView cityView){
		this.cityView = cityView;
	}
	
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode == 60234 && resultCode == 10000){
			WeShopSelectCityView.getActivity(this.cityView).setResult(10000, data);
			WeShopSelectCityView.getActivity(this.cityView).finish();
		}
		else if(requestCode == 60234 && resultCode == 10001){
			WeShopSelectCityView.getActivity(this.cityView).finish();
		}
	}
}
