/*
 * Turns a list of ActionItem entries into menu bar rows, each an icon and a label inflated from
 * menu_item and reused through a MenuItemHolder tag. Types 100, 105, 101 and 102 get fixed icons
 * and labels (home, download, back, refresh) with their own click listeners. Any other type picks
 * a built-in icon from its action id, zid and title keywords, falls back to loading its image URL,
 * and opens through MenuItemClickListener. The menu bar supplies resources, the image loader and
 * the menu action.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3213850.R;
import cn.zhui.client3213850.view.BaseMenuBar;

import java.util.ArrayList;

/**
 * MenuBar上显示的控件
 */
public final class MenuItemAdapter extends BaseAdapter {
	
	/**
	 * Package-visible so the click listeners created in getView can reach the menu bar and
	 * activity through the adapter.
	 */
	final BaseMenuBar menuBar;
	Activity activity;
	/**
	 * getView casts every entry to ActionItem.
	 */
	private ArrayList items;
	String title;
	private LayoutInflater inflater;

	public MenuItemAdapter(BaseMenuBar menuBar, Activity activity, ArrayList items, String title) {
		this.menuBar = menuBar;
		this.activity = activity;
		this.items = items;
		this.title = title;
		// Looked up once here and reused for every row.
		this.inflater = (LayoutInflater) activity.getSystemService("layout_inflater");
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ActionItem actionItem = (ActionItem) items.get(position);
		if (actionItem != null) {
			int iconResource = 0;
			MenuItemHolder menuItemHolder;
			// A recycled view is reused only when its tag is a MenuItemHolder; otherwise a fresh
			// row is inflated and its holder stored as the tag.
			if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof MenuItemHolder)) {
				menuItemHolder = new MenuItemHolder(this);
				convertView = this.inflater.inflate(R.layout.menu_item, null);
				menuItemHolder.icon = (ImageView) convertView.findViewById(R.id.ns_item_img);
				menuItemHolder.label = (TextView) convertView.findViewById(R.id.ns_item_txt);
				convertView.setTag(menuItemHolder);
			} else {
				menuItemHolder = (MenuItemHolder) convertView.getTag();
			}
			// Each branch sets a new click listener, so a recycled row never keeps the listener of
			// the item it showed before.
			switch (actionItem.type) {
			case 100:
				menuItemHolder.icon.setBackgroundResource(R.drawable.menu_home);
				menuItemHolder.label.setText(this.menuBar.getResources().getString(R.string.home));
				convertView.setOnClickListener(new OpenMainClickListener(this));
				break;

			case 105:
				menuItemHolder.icon.setBackgroundResource(R.drawable.menu_download);
				menuItemHolder.label.setText(this.menuBar.getResources().getString(R.string.menu_download));
				convertView.setOnClickListener(new MenuType105ClickListener(this));
				break;

			case 101:
				menuItemHolder.icon.setBackgroundResource(R.drawable.menu_back);
				menuItemHolder.label.setText(this.menuBar.getResources().getString(R.string.menu_back));
				convertView.setOnClickListener(new MenuType101ClickListener(this));
				break;

			case 102:
				menuItemHolder.icon.setBackgroundResource(R.drawable.menu_refresh);
				menuItemHolder.label.setText(this.menuBar.getResources().getString(R.string.menu_refresh));
				convertView.setOnClickListener(new MenuActionClickListener(this));
				break;

			// Icon rules are checked in order and the first match wins; e.g. action 500 whose
			// title holds the cart keyword gets the cart icon, while action 500 matching none of
			// the keywords ends at the generic more icon.
			default:
				try {
					Context context = this.activity;
					int zid = actionItem.zid;
					int actionId = actionItem.actionId;
					String text = actionItem.title;
					// 设置图标
					if (actionId == 401)
					{
						iconResource = R.drawable.menu_user;
					} else if (zid == 5 && actionId == 1 && text.indexOf(context.getString(R.string.menu_kw_news)) != -1)
					{
						// News needs zid 5, action 1 and the news keyword together.
						iconResource = R.drawable.menu_news;
					} else if (actionId == 500 && text.indexOf(context.getString(R.string.menu_kw_order)) != -1)
					{
						// Order is tested before cart, so a title holding both keywords gets the
						// order icon.
						iconResource = R.drawable.menu_order;
					} else if (actionId == 500 && text.indexOf(context.getString(R.string.menu_kw_cart)) != -1)
					{
						iconResource = R.drawable.menu_cart;
					} else if (actionId == 800)
					{
						iconResource = R.drawable.menu_location;
					} else if (actionId == 500 && text.indexOf(context.getString(R.string.menu_kw_address)) != -1)
					{
						iconResource = R.drawable.menu_address;
					} else if (actionId == 500 && text.indexOf(context.getString(R.string.menu_kw_coupon)) != -1)
					{
						iconResource = R.drawable.menu_coupon;
					} else if (actionId == 500 && text.indexOf(context.getString(R.string.menu_kw_favorite)) != -1)
					{
						iconResource = R.drawable.menu_favorite;
					} else if (text.indexOf(context.getString(R.string.menu_kw_search)) != -1 || text.indexOf(context.getString(R.string.menu_kw_find)) != -1)
					{
						// From here the keyword tests apply to any action id, matched as
						// substrings of the localized keyword strings.
						iconResource = R.drawable.menu_search;
					} else if (text.indexOf(context.getString(R.string.menu_kw_comment)) != -1)
					{
						iconResource = R.drawable.menu_comment;
					} else if (text.indexOf(context.getString(R.string.menu_kw_share)) != -1)
					{
						iconResource = R.drawable.menu_share;
					} else if (text.indexOf(context.getString(R.string.menu_kw_settings)) != -1)
					{
						iconResource = R.drawable.menu_settings;
					} else if (actionId == 500)
					{
						iconResource = R.drawable.menu_more;
					} else
					{
						// Zero means no built-in icon, which sends the row to the remote image
						// below.
						iconResource = 0;
					}
				} catch (Exception exception) {
				}
				// 设置图标显示
				if (iconResource != 0) {
					// A built-in icon takes priority over the item's image URL.
					menuItemHolder.icon.setBackgroundResource(iconResource);
				} else if (!actionItem.imageUrl.equals("")) {
					// Requests the 64x64 variant of a 32x32 URL and loads it at 128 by 128; the
					// rewritten URL is stored back on the item, so later binds reuse it.
					actionItem.imageUrl = actionItem.imageUrl.replace("32x32", "64x64");
					BaseMenuBar.getImageLoader(this.menuBar).loadImage(this.activity, actionItem.imageUrl, menuItemHolder.icon, null, 128, 128, null, 0);
				}
				// 设置文本显示
				if (!actionItem.title.equals("")) {
					// An empty title leaves the label unchanged.
					menuItemHolder.label.setText(actionItem.title);
				}
				// Every other type opens through MenuItemClickListener with this row's item.
				convertView.setOnClickListener(new MenuItemClickListener(this, actionItem));
				break;
			}
		}
		return convertView;
	}
	
}
