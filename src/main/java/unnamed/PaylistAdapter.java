/*
 * Renders PaylistActivity's payItems as rows inflated from pay_item. Each row shows the drawable
 * paylogo_ plus its pay type, the item's label, and a PaylistClickListener for its position.
 * Unlike PayItemAdapter, every pay type maps straight to its own logo name, so type 2 shows
 * paylogo_2.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3213850.PaylistActivity;
import cn.zhui.client3213850.R;

import java.util.ArrayList;

public final class PaylistAdapter extends BaseAdapter {
	final PaylistActivity activity;
	ArrayList items;
	Context context;
	private LayoutInflater inflater;

	public PaylistAdapter(PaylistActivity owner, Context context){
		this.activity = owner;
		// The list reference is taken from the activity once, at construction.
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
		// Rows are inflated fresh on each call rather than reusing convertView.
		convertView = this.inflater.inflate(R.layout.pay_item, null);
		ImageView icon = (ImageView) convertView.findViewById(R.id.logo);
		TextView label = (TextView) convertView.findViewById(R.id.txt);

		icon.setImageResource(activity.getResources().getIdentifier("paylogo_" + ((PaylistItem) this.items.get(position)).payType, "drawable", activity.getPackageName()));
		label.setText(((PaylistItem) this.items.get(position)).label);
		convertView.setOnClickListener(new PaylistClickListener(this, position));

		return convertView;
	}
}
