/*
 * Gives a city row pressed feedback. On touch-down it paints the pressed colour. On any other
 * action except a move, such as up or cancel, it restores the resting colour that
 * CityListAdapter.getView picks for the same level and position, so the two switches must stay in
 * step. A move leaves the pressed colour in place.
 */
package unnamed;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3213850.view.WeShopSelectCityView;

final class CityItemTouchListener implements View.OnTouchListener{

	private CityListAdapter adapter;
	private int position;
	
	CityItemTouchListener(CityListAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public final boolean onTouch(View view, MotionEvent event){
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			view.setBackgroundColor(view.getResources().getColor(
					cn.zhui.client3213850.R.color.city_item_bg_pressed));
		} else if (event.getAction() != MotionEvent.ACTION_MOVE) {
			switch (WeShopSelectCityView.getLevel(this.adapter.cityView)) {
			case 1:
				if (this.position == 0)
					view.setBackgroundColor(Color.parseColor(WeShopSelectCityView
							.getActivity(this.adapter.cityView).getString(
									cn.zhui.client3213850.R.color.city_panel_bg_hint)));
				else
					view.setBackgroundColor(-1);
				break;
			case 2:
				if (this.position == 0)
					view.setBackgroundColor(Color.parseColor(WeShopSelectCityView
							.getActivity(this.adapter.cityView).getString(
									cn.zhui.client3213850.R.color.city_panel_bg_hint)));
				else if (this.position == 1)
					view.setBackgroundColor(Color.parseColor(WeShopSelectCityView
							.getActivity(this.adapter.cityView)
							.getString(cn.zhui.client3213850.R.color.city_panel_bg_hint)
							.replace("#ff", "#7f")));
				else
					view.setBackgroundColor(-1);
				break;
			default:
				// -1 is the ARGB int 0xFFFFFFFF, opaque white.
				view.setBackgroundColor(-1);
			}

		}
		// Returning false leaves the event unconsumed, so the view's own handling still runs and
		// the row's click listener fires.
		return false;
	}
}
