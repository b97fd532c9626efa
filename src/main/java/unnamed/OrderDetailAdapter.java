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

/**
 * Adapter for an order's detail list. Rows with a product show one order item; rows without a
 * product show the order's receiver and info block.
 */
public final class OrderDetailAdapter extends BaseAdapter
{
	BaseActivity activity;
	private LayoutInflater inflater;
	private OrderDetailData orderDetail;

	/**
	 * The page argument is not stored. The inflater is taken from the activity's "layout_inflater"
	 * system service.
	 */
	public OrderDetailAdapter(WeShopOrderDetailPage paramWeShopOrderDetailPage, BaseActivity paramBaseActivity, OrderDetailData paramOrderDetailData)
	{
		this.activity = paramBaseActivity;
		this.inflater = ((LayoutInflater)paramBaseActivity.getSystemService("layout_inflater"));
		this.orderDetail = paramOrderDetailData;
	}

	@Override
	public final int getCount()
	{
		// Throws if the items list is null. An empty list shows no rows.
		return this.orderDetail.items.size();
	}

	@Override
	public final Object getItem(int paramInt)
	{
		return this.orderDetail.items.get(paramInt);
	}

	@Override
	public final long getItemId(int paramInt)
	{
		// The position doubles as the id, so ids are only stable while the list is unchanged.
		return paramInt;
	}

	@Override
	public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
	{
		// A null entry returns the convertView unchanged, which may itself be null.
		OrderItem localOrderItem = (OrderItem)this.orderDetail.items.get(paramInt);
		if (localOrderItem == null)
			return paramView;
		// an item without a product is the order summary row
		if (localOrderItem.product != null)
		{
			OrderItemViewHolder localOrderItemViewHolder;
			// A holder is reused only when the convertView carries one as its tag. Otherwise a new
			// row layout is inflated and its views are looked up.
			if ((paramView != null) && (paramView.getTag() != null))
			{
				localOrderItemViewHolder = (OrderItemViewHolder)paramView.getTag();
			}
			else
			{
				localOrderItemViewHolder = new OrderItemViewHolder(this);
				paramView = this.inflater.inflate(R.layout.order_detail_item, null);
				localOrderItemViewHolder.productImage = ((ImageView)paramView.findViewById(R.id.order_item_image));
				localOrderItemViewHolder.labelText = ((TextView)paramView.findViewById(R.id.order_item_label));
				localOrderItemViewHolder.nameText = ((TextView)paramView.findViewById(R.id.order_item_name));
				localOrderItemViewHolder.descriptionText = ((TextView)paramView.findViewById(R.id.order_item_description));
				localOrderItemViewHolder.priceText = ((TextView)paramView.findViewById(R.id.subtitle));
				localOrderItemViewHolder.countText = ((TextView)paramView.findViewById(R.id.order_item_count));
				localOrderItemViewHolder.firstActionButton = ((TextView)paramView.findViewById(R.id.order_item_action1));
				localOrderItemViewHolder.secondActionButton = ((TextView)paramView.findViewById(R.id.order_item_action2));
			}
			// The image is reloaded on every bind, so a reused row does not keep the previous
			// item's picture.
			this.activity.imageLoader.loadImage(this.activity, ApiClient.resolveUrl(this.activity, localOrderItem.imageUrl, 0, 0), localOrderItemViewHolder.productImage, null, 0, 0, null, 0);
			// An empty or null label hides the label view (GONE), so it takes no space. Both
			// branches set visibility because a reused row may keep the last item's state.
			if ((localOrderItem.label != null) && (!localOrderItem.label.equals("")))
			{
				localOrderItemViewHolder.labelText.setVisibility(View.VISIBLE);
				localOrderItemViewHolder.labelText.setText(localOrderItem.label);
			}
			else
			{
				localOrderItemViewHolder.labelText.setVisibility(View.GONE);
			}
			localOrderItemViewHolder.nameText.setText(localOrderItem.name);
			localOrderItemViewHolder.descriptionText.setText(localOrderItem.description);
			localOrderItemViewHolder.priceText.setText(localOrderItem.price.getText());
			// The count is a string resource prefix followed by the raw count. For count 3 this is
			// the prefix then "3".
			localOrderItemViewHolder.countText.setText(this.activity.getString(R.string.orders_count_prefix) + localOrderItem.count);
			// At most two actions are shown: index 0 and index 1. Any further actions are ignored.
			// A null entry hides its button.
			if (localOrderItem.actions != null)
			{
				if ((localOrderItem.actions.size() > 0) && (localOrderItem.actions.get(0) != null))
				{
					localOrderItemViewHolder.firstActionButton.setVisibility(View.VISIBLE);
					localOrderItemViewHolder.firstActionButton.setText(((ActionItem)localOrderItem.actions.get(0)).title);
					// Action types 244 and 245 get the alternate background and a color resource.
					// All other types get the default background and white text.
					if ((((ActionItem)localOrderItem.actions.get(0)).type != ActionLauncher.TYPE_LOGISTIC) && (((ActionItem)localOrderItem.actions.get(0)).type != ActionLauncher.TYPE_ORDER_ARGUE))
					{
						localOrderItemViewHolder.firstActionButton.setBackgroundResource(R.drawable.order_button);
						localOrderItemViewHolder.firstActionButton.setTextColor(Color.WHITE);
					}
					else
					{
						localOrderItemViewHolder.firstActionButton.setBackgroundResource(R.drawable.order_button_light);
						localOrderItemViewHolder.firstActionButton.setTextColor(this.activity.getResources().getColor(R.color.text_dark));
					}
					localOrderItemViewHolder.firstActionButton.setOnClickListener(new OrderItemFirstActionListener(this, localOrderItem));
				}
				else
				{
					localOrderItemViewHolder.firstActionButton.setVisibility(View.GONE);
				}
				// Same rules as the first button, applied to the action at index 1.
				if ((localOrderItem.actions.size() > 1) && (localOrderItem.actions.get(1) != null))
				{
					localOrderItemViewHolder.secondActionButton.setVisibility(View.VISIBLE);
					localOrderItemViewHolder.secondActionButton.setText(((ActionItem)localOrderItem.actions.get(1)).title);
					if ((((ActionItem)localOrderItem.actions.get(1)).type != ActionLauncher.TYPE_LOGISTIC) && (((ActionItem)localOrderItem.actions.get(1)).type != ActionLauncher.TYPE_ORDER_ARGUE))
					{
						localOrderItemViewHolder.secondActionButton.setBackgroundResource(R.drawable.order_button);
						localOrderItemViewHolder.secondActionButton.setTextColor(Color.WHITE);
					}
					else
					{
						localOrderItemViewHolder.secondActionButton.setBackgroundResource(R.drawable.order_button_light);
						localOrderItemViewHolder.secondActionButton.setTextColor(this.activity.getResources().getColor(R.color.text_dark));
					}
					localOrderItemViewHolder.secondActionButton.setOnClickListener(new OrderItemSecondActionListener(this, localOrderItem));
				}
				else
				{
					localOrderItemViewHolder.secondActionButton.setVisibility(View.GONE);
				}
			}
			else
			{
				localOrderItemViewHolder.firstActionButton.setVisibility(View.GONE);
				localOrderItemViewHolder.secondActionButton.setVisibility(View.GONE);
			}
			// The whole row opens the item. This listener is set only on product rows.
			paramView.setOnClickListener(new OrderItemClickListener(this, localOrderItem));
		}
		else
		{
			OrderSummaryViewHolder localOrderSummaryViewHolder;
			if ((paramView != null) && (paramView.getTag() != null))
			{
				localOrderSummaryViewHolder = (OrderSummaryViewHolder)paramView.getTag();
			}
			else
			{
				localOrderSummaryViewHolder = new OrderSummaryViewHolder(this);
				paramView = this.inflater.inflate(R.layout.order_detail_summary, null);
				localOrderSummaryViewHolder.receiverNameText = ((TextView)paramView.findViewById(R.id.order_receiver_name));
				localOrderSummaryViewHolder.receiverPhoneText = ((TextView)paramView.findViewById(R.id.order_receiver_phone));
				localOrderSummaryViewHolder.receiverAddressText = ((TextView)paramView.findViewById(R.id.order_receiver_address));
				localOrderSummaryViewHolder.infoTitleText = ((TextView)paramView.findViewById(R.id.order_info_title));
				localOrderSummaryViewHolder.infoContentText = ((TextView)paramView.findViewById(R.id.order_info_content));
			}
			// The summary row reads receiver and orderInfo from the order detail, not from the
			// item. Both must be non-null.
			localOrderSummaryViewHolder.receiverNameText.setText(this.orderDetail.receiver.name);
			localOrderSummaryViewHolder.receiverPhoneText.setText(this.orderDetail.receiver.phone);
			localOrderSummaryViewHolder.receiverAddressText.setText(this.orderDetail.receiver.address);
			localOrderSummaryViewHolder.infoTitleText.setText(this.orderDetail.orderInfo.title);
			localOrderSummaryViewHolder.infoContentText.setText(this.orderDetail.orderInfo.content);
		}
		return paramView;
	}
}
