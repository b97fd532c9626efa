/*
 * Binds City objects to list rows for the city picker and wires each row's touch and click
 * behaviour. The resting colour of a row depends on the view's level: at level 1 row 0 is tinted,
 * and at level 2 rows 0 and 1 are tinted, the second at reduced alpha. CityItemTouchListener
 * repeats these colours after a press. CityItemClickListener reads the adapter's cityView and
 * cities fields to act on a tap.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zhui.client3213850.view.WeShopSelectCityView;

import java.util.ArrayList;

public final class CityListAdapter extends BaseAdapter {

	final WeShopSelectCityView cityView;
	/**
	 * Holds City elements; getView and the click handlers cast entries to City.
	 */
	public ArrayList cities = new ArrayList();
	private LayoutInflater inflater;
	
	public CityListAdapter(WeShopSelectCityView cityView, Context context, ArrayList cities){
		this.cityView = cityView;
		this.cities = cities;
		// "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
		this.inflater = ((LayoutInflater)context.getSystemService("layout_inflater"));
	}
	
	public final int getCount(){
		return this.cities.size();
	}
	
	public final Object getItem(int position){
		return this.cities.get(position);
	}
	
	public final long getItemId(int position){
		return position;
	}
	
	public final View getView(int position, View view, ViewGroup parent){
		CityItemViewHolder viewHolder;
		City city = (City)this.cities.get(position);
		if (city != null) {
			// A recycled view is reused only if its tag is a CityItemViewHolder; otherwise a fresh
			// row is inflated and tagged.
			if ((view == null) || (view.getTag() == null)
					|| (!(view.getTag() instanceof CityItemViewHolder))) {
				viewHolder = new CityItemViewHolder(this, (byte) 0);
				view = this.inflater.inflate(cn.zhui.client3213850.R.layout.weshop_city_item,
						null);
				viewHolder.nameText = ((TextView) view
						.findViewById(cn.zhui.client3213850.R.id.weshop_city_item));
				view.setTag(viewHolder);
			} else {
				viewHolder = (CityItemViewHolder) view.getTag();
			}
			// Only a non-empty name is written to the row's text.
			if (!city.name.equals("")) {
				viewHolder.nameText.setText(city.name);
			}
			// Both listeners are rebuilt on every bind, so a recycled row always carries its
			// current position and not the one it was first built for.
			view.setOnTouchListener(new CityItemTouchListener(this, position));
			switch (WeShopSelectCityView.getLevel(this.cityView)) {
			case 1:
				if (position == 0)
					view.setBackgroundResource(cn.zhui.client3213850.R.color.city_panel_bg_hint);
				else
					view.setBackgroundResource(cn.zhui.client3213850.R.color.city_item_bg_normal);
				break;
			case 2:
				if (position == 0)
					view.setBackgroundResource(cn.zhui.client3213850.R.color.city_panel_bg_hint);
				else if (position == 1)
					// same colour with its alpha lowered from 0xff to 0x7f
					view.setBackgroundColor(Color
							.parseColor(WeShopSelectCityView.getActivity(this.cityView)
									.getString(cn.zhui.client3213850.R.color.city_panel_bg_hint)
									.replace("#ff", "#7f")));
				else
					view.setBackgroundResource(cn.zhui.client3213850.R.color.city_item_bg_normal);
				break;
			default:
				view.setBackgroundResource(cn.zhui.client3213850.R.color.city_item_bg_normal);
			}
			view.setOnClickListener(new CityItemClickListener(this, position));
		}
		// For a null City the incoming view is returned unchanged, which may be null.
		return view;
	}
}
