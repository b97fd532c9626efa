/*
 * Binds the receiver addresses held by WeShopReceiverAddressMgtView to list rows. Each row shows
 * name, phone, postcode and address, plus a default marker when the address is the default.
 * Tapping the name returns that address to the caller through ReceiverAddressSelectListener.
 * Tapping the phone opens it for editing through ReceiverAddressEditListener. Those listeners read
 * this adapter's activity and addressMgtView fields.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zhui.client3213850.BaseActivity;
import cn.zhui.client3213850.view.WeShopReceiverAddressMgtView;

public final class ReceiverAddressAdapter extends BaseAdapter{
	final WeShopReceiverAddressMgtView addressMgtView;
	private LayoutInflater inflater;
	BaseActivity activity;
	
	public ReceiverAddressAdapter(WeShopReceiverAddressMgtView addressMgtView,
			final BaseActivity activity){
		this.addressMgtView = addressMgtView;
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
	}
	
	public final int getCount(){
		// Count and items are read live from the view's address list on every call, so replacing
		// or editing that list shows up on the next notifyDataSetChanged.
		return WeShopReceiverAddressMgtView.getAddressList(this.addressMgtView).items.size();
	}

	public final Object getItem(int position){
		return WeShopReceiverAddressMgtView.getAddressList(this.addressMgtView).items.get(position);
	}
	
	public final long getItemId(int position){
		return position;
	}
	
	public final View getView(final int position, View reuseView, ViewGroup parent){
		ReceiverAddressViewHolder viewHolder;
		// Only a null view is inflated; a recycled view is assumed to carry the
		// ReceiverAddressViewHolder tag set here.
		if(reuseView == null){
			reuseView = this.inflater.inflate(cn.zhui.client3213850.R.layout.receiver_address_item, null);
			viewHolder =  new ReceiverAddressViewHolder(this.addressMgtView);
            viewHolder.nameText = (TextView)reuseView.findViewById(cn.zhui.client3213850.R.id.receiver_name_text);
            viewHolder.phoneText = (TextView)reuseView.findViewById(cn.zhui.client3213850.R.id.receiver_phone_text);
            // The postcode is shown in the view with id receiver_area_text.
            viewHolder.postcodeText = (TextView)reuseView.findViewById(cn.zhui.client3213850.R.id.receiver_area_text);
            viewHolder.addressText = (TextView)reuseView.findViewById(cn.zhui.client3213850.R.id.receiver_address_text);
            viewHolder.defaultText = (TextView)reuseView.findViewById(cn.zhui.client3213850.R.id.receiver_default_text);
            reuseView.setTag(viewHolder);
		}
		else{
			viewHolder = (ReceiverAddressViewHolder)reuseView.getTag();
		}
		ReceiverAddress item = WeShopReceiverAddressMgtView.getAddressList(this.addressMgtView).items.get(position);
		// Visibility is set in both branches because a recycled row may still show the marker of
		// the address it held before.
		if(item.isDefault){
			viewHolder.defaultText.setVisibility(View.VISIBLE);
		}
		else{
			viewHolder.defaultText.setVisibility(View.GONE);
		}
		viewHolder.nameText.setText(item.receiverName);
		viewHolder.phoneText.setText(item.mobileNumber);
		viewHolder.postcodeText.setText(item.postCode);
		viewHolder.addressText.setText(item.address);
		// New listeners are attached on every bind so they capture the row's current position.
		viewHolder.nameText.setOnClickListener(new ReceiverAddressSelectListener(this, position));
		viewHolder.phoneText.setOnClickListener(new ReceiverAddressEditListener(this, position));
		return reuseView;
	}
}
