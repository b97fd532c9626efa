/*
 * Supplies the activity's payItems list as rows inflated from the pay_item layout. Each row gets a
 * logo chosen by pay type, the item's label, and a PayItemClickListener bound to the row's
 * position. The adapter reads the same list object the activity holds, so its contents are
 * whatever that list contains when the rows are drawn.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3213850.R;
import cn.zhui.client3213850.WeShopPayActivity;

import java.util.ArrayList;

public final class PayItemAdapter extends BaseAdapter {
	final WeShopPayActivity activity;
	Context context;
	ArrayList items;
	private LayoutInflater inflater;

	public PayItemAdapter(WeShopPayActivity owner, Context context){
		this.activity = owner;
		this.items = owner.payItems;
		this.context = context;
		this.inflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call instead of reusing convertView, so each row always
		// gets a fresh listener for its own position.
		convertView = this.inflater.inflate(R.layout.pay_item, null);
		ImageView icon = (ImageView) convertView.findViewById(R.id.logo);
		TextView label = (TextView) convertView.findViewById(R.id.txt);

		// Types 3, 4 and 5 map to paylogo_1, paylogo_2 and paylogo_5, and any other type n uses
		// paylogo_n, so type 1 also shows paylogo_1. getIdentifier returns 0 when no drawable has
		// that name.
		if (((PayItem) this.items.get(position)).payType == 3)
			icon.setImageResource(activity.getResources().getIdentifier("paylogo_1", "drawable", activity.getPackageName()));
		else if (((PayItem) this.items.get(position)).payType == 4)
			icon.setImageResource(activity.getResources().getIdentifier("paylogo_2", "drawable", activity.getPackageName()));
		else if(((PayItem)this.items.get(position)).payType == 5)
			icon.setImageResource(activity.getResources().getIdentifier("paylogo_5", "drawable", activity.getPackageName()));
		else
			icon.setImageResource(activity.getResources().getIdentifier("paylogo_" + ((PayItem) this.items.get(position)).payType, "drawable", activity.getPackageName()));
		label.setText(((PayItem) this.items.get(position)).label);
		convertView.setOnClickListener(new PayItemClickListener(this, position));

		return convertView;
	}
}
