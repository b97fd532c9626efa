/*
 * Supplies an order's entries to a list view, one row for each entry in orderDetail.items. An
 * entry with a product becomes an item row with an image, an optional label, name, description,
 * price, count and up to two action buttons. An entry without a product becomes a summary row
 * filled from the order's receiver and order info. Row views are inflated from two layouts and are
 * reused only when the recycled view carries a tag. Clicks on a row and on its buttons go to
 * listener objects that receive this adapter and the item.
 */
package unnamed;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3213850.BaseActivity;
import cn.zhui.client3213850.R;
import cn.zhui.client3213850.view.WeShopOrderDetailPage;

public final class OrderDetailAdapter extends BaseAdapter
{
	/**
	 * Supplies the inflater, the strings, the colors and the image loader used for each row.
	 */
	BaseActivity activity;
	private LayoutInflater inflater;
	private OrderDetailData orderDetail;

	public OrderDetailAdapter(WeShopOrderDetailPage page, BaseActivity activity, OrderDetailData orderDetail)
	{
		this.activity = activity;
		this.inflater = ((LayoutInflater)activity.getSystemService("layout_inflater"));
		this.orderDetail = orderDetail;
	}

	@Override
	public final int getCount()
	{
		return this.orderDetail.items.size();
	}

	@Override
	public final Object getItem(int position)
	{
		return this.orderDetail.items.get(position);
	}

	@Override
	public final long getItemId(int position)
	{
		// The position doubles as the id, so an id stays tied to an item only while the item list
		// does not change.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		OrderItem orderItem = this.orderDetail.items.get(position);
		// A null entry returns the recycled view as given, which is null when nothing was
		// recycled.
		if (orderItem == null)
			return convertView;
		// an item without a product is the order summary row
		if (orderItem.product != null)
		{
			OrderItemViewHolder holder;
			if ((convertView != null) && (convertView.getTag() != null))
			{
				holder = (OrderItemViewHolder)convertView.getTag();
			}
			else
			{
				holder = new OrderItemViewHolder(this);
				// Inflating with a null parent means the layout parameters on the row's root in
				// the XML are not applied.
				convertView = this.inflater.inflate(R.layout.order_detail_item, null);
				holder.productImage = ((ImageView)convertView.findViewById(R.id.order_item_image));
				holder.labelText = ((TextView)convertView.findViewById(R.id.order_item_label));
				holder.nameText = ((TextView)convertView.findViewById(R.id.order_item_name));
				holder.descriptionText = ((TextView)convertView.findViewById(R.id.order_item_description));
				holder.priceText = ((TextView)convertView.findViewById(R.id.subtitle));
				holder.countText = ((TextView)convertView.findViewById(R.id.order_item_count));
				holder.firstActionButton = ((TextView)convertView.findViewById(R.id.order_item_action1));
				holder.secondActionButton = ((TextView)convertView.findViewById(R.id.order_item_action2));
			}
			// The image URL passes through ApiClient.resolveUrl with zero sizes before it is
			// loaded into the holder's image view.
			this.activity.imageLoader.loadImage(this.activity, ApiClient.resolveUrl(this.activity, orderItem.imageUrl, 0, 0), holder.productImage, null, 0, 0, null, 0);
			// A null or empty label hides the label view, so a reused row does not keep an old
			// label.
			if ((orderItem.label != null) && (!orderItem.label.equals("")))
			{
				holder.labelText.setVisibility(View.VISIBLE);
				holder.labelText.setText(orderItem.label);
			}
			else
			{
				holder.labelText.setVisibility(View.GONE);
			}
			holder.nameText.setText(orderItem.name);
			holder.descriptionText.setText(orderItem.description);
			holder.priceText.setText(orderItem.price.getText());
			// For a count of 3, the text is the orders_count_prefix string followed directly by 3,
			// with no space added.
			holder.countText.setText(this.activity.getString(R.string.orders_count_prefix) + orderItem.count);
			// A null action list hides both buttons. Otherwise each button shows only if its slot
			// exists and is not null.
			if (orderItem.actions != null)
			{
				if ((orderItem.actions.size() > 0) && (orderItem.actions.get(0) != null))
				{
					holder.firstActionButton.setVisibility(View.VISIBLE);
					holder.firstActionButton.setText(orderItem.actions.get(0).title);
					// Action types 244 and 245 get the alternate background and a color resource.
					// All other types get the default background and white text.
					if ((orderItem.actions.get(0).type != ActionLauncher.TYPE_LOGISTIC) && (orderItem.actions.get(0).type != ActionLauncher.TYPE_ORDER_ARGUE))
					{
						holder.firstActionButton.setBackgroundResource(R.drawable.order_button);
						holder.firstActionButton.setTextColor(Color.WHITE);
					}
					else
					{
						holder.firstActionButton.setBackgroundResource(R.drawable.order_button_light);
						holder.firstActionButton.setTextColor(this.activity.getResources().getColor(R.color.text_dark));
					}
					// Each bind sets a new listener that holds this item, so a reused button acts
					// on the current row's item.
					holder.firstActionButton.setOnClickListener(new OrderItemFirstActionListener(this, orderItem));
				}
				else
				{
					holder.firstActionButton.setVisibility(View.GONE);
				}
				// A list with one action shows the first button and hides the second.
				if ((orderItem.actions.size() > 1) && (orderItem.actions.get(1) != null))
				{
					holder.secondActionButton.setVisibility(View.VISIBLE);
					holder.secondActionButton.setText(orderItem.actions.get(1).title);
					if ((orderItem.actions.get(1).type != ActionLauncher.TYPE_LOGISTIC) && (orderItem.actions.get(1).type != ActionLauncher.TYPE_ORDER_ARGUE))
					{
						holder.secondActionButton.setBackgroundResource(R.drawable.order_button);
						holder.secondActionButton.setTextColor(Color.WHITE);
					}
					else
					{
						holder.secondActionButton.setBackgroundResource(R.drawable.order_button_light);
						holder.secondActionButton.setTextColor(this.activity.getResources().getColor(R.color.text_dark));
					}
					holder.secondActionButton.setOnClickListener(new OrderItemSecondActionListener(this, orderItem));
				}
				else
				{
					holder.secondActionButton.setVisibility(View.GONE);
				}
			}
			else
			{
				holder.firstActionButton.setVisibility(View.GONE);
				holder.secondActionButton.setVisibility(View.GONE);
			}
			// The row listener is also replaced on each bind, as the button listeners are.
			convertView.setOnClickListener(new OrderItemClickListener(this, orderItem));
		}
		else
		{
			OrderSummaryViewHolder summaryHolder;
			// Summary rows follow the same reuse rule but cast the tag to OrderSummaryViewHolder.
			if ((convertView != null) && (convertView.getTag() != null))
			{
				summaryHolder = (OrderSummaryViewHolder)convertView.getTag();
			}
			else
			{
				summaryHolder = new OrderSummaryViewHolder(this);
				convertView = this.inflater.inflate(R.layout.order_detail_summary, null);
				summaryHolder.receiverNameText = ((TextView)convertView.findViewById(R.id.order_receiver_name));
				summaryHolder.receiverPhoneText = ((TextView)convertView.findViewById(R.id.order_receiver_phone));
				summaryHolder.receiverAddressText = ((TextView)convertView.findViewById(R.id.order_receiver_address));
				summaryHolder.infoTitleText = ((TextView)convertView.findViewById(R.id.order_info_title));
				summaryHolder.infoContentText = ((TextView)convertView.findViewById(R.id.order_info_content));
			}
			// The summary text comes from the whole order, not from the item at this position.
			summaryHolder.receiverNameText.setText(this.orderDetail.receiver.name);
			summaryHolder.receiverPhoneText.setText(this.orderDetail.receiver.phone);
			summaryHolder.receiverAddressText.setText(this.orderDetail.receiver.address);
			summaryHolder.infoTitleText.setText(this.orderDetail.orderInfo.title);
			summaryHolder.infoContentText.setText(this.orderDetail.orderInfo.content);
		}
		return convertView;
	}
}
