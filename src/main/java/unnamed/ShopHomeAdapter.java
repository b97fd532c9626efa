/*
 * Shows shop products two to a row. Each list item is a ShopHomeItemPair, and its left and right
 * products fill the two halves of one inflated row. Both images are sized from the screen width
 * and loaded through the activity's image loader using the first image URL of each product. Taps
 * on either half open that product through ShopHomeLeftClickListener or
 * ShopHomeRightClickListener, which receive this adapter and the product.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3213850.BaseActivity;
import cn.zhui.client3213850.view.WeShopShopHomeView;

import java.util.ArrayList;

public final class ShopHomeAdapter extends BaseAdapter{
	/**
	 * Every element must be a ShopHomeItemPair; getView casts without checking.
	 */
	private ArrayList items = new ArrayList();
	BaseActivity activity;
	private LayoutInflater inflater;
	private WeShopShopHomeView shopHomeView;
	
	public ShopHomeAdapter(WeShopShopHomeView shopHomeView, final BaseActivity activity, 
			ArrayList items){
		super();
		this.shopHomeView = shopHomeView;
		this.activity = activity;
		this.items = items;
		this.inflater = LayoutInflater.from(activity);
	}
	
	/**
	 * Replacing the list does not notify the adapter, so the caller must call notifyDataSetChanged
	 * for the list view to redraw.
	 */
	public final void setItems(ArrayList items){
		this.items = items;
	}
	
	public final int getCount(){
		return items.size();
	}

	public final Object getItem(int position){
		return items.get(position);
	}

	public final long getItemId(int position){
		return position;
	}

	public final View getView(int position, View reuseView, ViewGroup parent){
		// Only the left and right Product are kept from the pair for binding.
		Product tempLeftItem = ((ShopHomeItemPair)items.get(position)).leftItem;
		Product tempRightItem = ((ShopHomeItemPair)items.get(position)).rightItem;
		ShopHomeViewHolder viewHolder;

		// Only a null view is inflated; any recycled view is assumed to carry the
		// ShopHomeViewHolder tag set below.
		if (reuseView == null){
			viewHolder = new ShopHomeViewHolder(shopHomeView);
			reuseView = inflater.inflate(cn.zhui.client3213850.R.layout.shop_home_item, null);
			viewHolder.leftContainer = (LinearLayout)reuseView.findViewById(cn.zhui.client3213850.R.id.shop_home_item_left_layout);
			viewHolder.leftImage = (ImageView)reuseView.findViewById(cn.zhui.client3213850.R.id.shop_home_item_pic_left);
			viewHolder.leftName = (TextView)reuseView.findViewById(cn.zhui.client3213850.R.id.shop_home_item_title_left);
			viewHolder.leftPrice = (TextView)reuseView.findViewById(cn.zhui.client3213850.R.id.shop_home_item_price_left);
			viewHolder.leftImageLayout = (RelativeLayout)reuseView.findViewById(cn.zhui.client3213850.R.id.shop_home_item_pic_layout_left);
			viewHolder.rightImageLayout = (RelativeLayout)reuseView.findViewById(cn.zhui.client3213850.R.id.shop_home_item_pic_layout_right);
			
			viewHolder.rightContainer = (LinearLayout)reuseView.findViewById(cn.zhui.client3213850.R.id.shop_home_item_right_layout);
			viewHolder.rightImage = (ImageView)reuseView.findViewById(cn.zhui.client3213850.R.id.shop_home_item_pic_right);
			viewHolder.rightName = (TextView)reuseView.findViewById(cn.zhui.client3213850.R.id.shop_home_item_title_right);
			viewHolder.rightPrice = (TextView)reuseView.findViewById(cn.zhui.client3213850.R.id.shop_home_item_price_right);
			reuseView.setTag(viewHolder);
		}
		else{
			viewHolder = (ShopHomeViewHolder)reuseView.getTag();
		}
		
		// A pair without a left product yields no row view at all.
		if(tempLeftItem == null){
			reuseView = null;
		}
		else{
			RelativeLayout.LayoutParams picParams = (RelativeLayout.LayoutParams)viewHolder.leftImage.getLayoutParams();
			LinearLayout.LayoutParams picLayoutParams = (LinearLayout.LayoutParams)viewHolder.leftImageLayout.getLayoutParams();
			// Each image and its container get a height of half the screen width minus 30dp.
			// Example: 1080px wide at density 3, 30dp is 90px, so (1080 - 90) / 2 = 495px.
			picParams.height = (WeShopShopHomeView.getScreenWidth(shopHomeView) - AppUtils.dipToPx(activity, 30.0F))/2;
			picLayoutParams.height = (WeShopShopHomeView.getScreenWidth(shopHomeView) - AppUtils.dipToPx(activity, 30.0F))/2;
			viewHolder.leftImageLayout.setLayoutParams(picLayoutParams);
			viewHolder.leftImage.setLayoutParams(picParams);
			// The image is requested square at half the screen width minus 15dp, which is larger
			// than the displayed height. With the example above, (1080 - 45) / 2 = 517px, by
			// integer division. Only the first image URL is used.
			activity.imageLoader.loadImage(activity, ApiClient.resolveUrl(activity, tempLeftItem.imageUrls.get(0), 
					(WeShopShopHomeView.getScreenWidth(shopHomeView) - AppUtils.dipToPx(activity, 15.0F))/2,
					(WeShopShopHomeView.getScreenWidth(shopHomeView) - AppUtils.dipToPx(activity, 15.0F))/2), viewHolder.leftImage, null,
					(WeShopShopHomeView.getScreenWidth(shopHomeView) - AppUtils.dipToPx(activity, 15.0F))/2, 
					(WeShopShopHomeView.getScreenWidth(shopHomeView) - AppUtils.dipToPx(activity, 15.0F))/2, null, 0);
			viewHolder.leftName.setText(tempLeftItem.name);
		    viewHolder.leftPrice.setText(tempLeftItem.price.getText());
		    // A new listener per bind ties the left half to the product currently shown there.
		    viewHolder.leftContainer.setOnClickListener(new ShopHomeLeftClickListener(this, tempLeftItem));
		    
		    // INVISIBLE rather than GONE keeps the right half's space, so a lone left product
		    // stays at half width.
		    if(tempRightItem == null){
		    	viewHolder.rightContainer.setVisibility(View.INVISIBLE);
		    }
		    else{
		    	// The right half is made visible again because a recycled row may have been hidden
		    	// for an odd last pair.
		    	viewHolder.rightContainer.setVisibility(View.VISIBLE);
		    	RelativeLayout.LayoutParams otherPicParams = (RelativeLayout.LayoutParams)viewHolder.rightImage.getLayoutParams();
		    	LinearLayout.LayoutParams otherPicLayoutParams = (LinearLayout.LayoutParams)viewHolder.rightImageLayout.getLayoutParams();
		    	otherPicParams.height = (WeShopShopHomeView.getScreenWidth(shopHomeView) - AppUtils.dipToPx(activity, 30.0F))/2;
		    	otherPicLayoutParams.height = (WeShopShopHomeView.getScreenWidth(shopHomeView) - AppUtils.dipToPx(activity, 30.0F))/2;
		    	viewHolder.rightImageLayout.setLayoutParams(otherPicLayoutParams);
		    	viewHolder.rightImage.setLayoutParams(otherPicParams);
		    	activity.imageLoader.loadImage(activity, ApiClient.resolveUrl(activity, tempRightItem.imageUrls.get(0), 
		    			(WeShopShopHomeView.getScreenWidth(shopHomeView) - AppUtils.dipToPx(activity, 15.0F))/2,
		    			(WeShopShopHomeView.getScreenWidth(shopHomeView) - AppUtils.dipToPx(activity, 15.0F))/2), 
						viewHolder.rightImage, null,
						(WeShopShopHomeView.getScreenWidth(shopHomeView) - AppUtils.dipToPx(activity, 15.0F))/2, 
						(WeShopShopHomeView.getScreenWidth(shopHomeView) - AppUtils.dipToPx(activity, 15.0F))/2, 
						null, 0);
		    	viewHolder.rightName.setText(tempRightItem.name);
		    	viewHolder.rightPrice.setText(tempRightItem.price.getText());
		    	viewHolder.rightContainer.setOnClickListener(new ShopHomeRightClickListener(this, tempRightItem));
		    }
		}
		return reuseView;
	}
}
