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
	
	final BaseMenuBar menuBar;
	Activity activity;
	private ArrayList items;
	String title;
	private LayoutInflater inflater;

	public MenuItemAdapter(BaseMenuBar menuBar, Activity activity, ArrayList items, String title) {
		this.menuBar = menuBar;
		this.activity = activity;
		this.items = items;
		this.title = title;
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
		// Ids are positions, so they are not stable if the list changes.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ActionItem actionItem = (ActionItem) items.get(position);
		// A null entry returns convertView exactly as passed in.
		if (actionItem != null) {
			int iconResource = 0;
			MenuItemHolder menuItemHolder;
			// A recycled view is reused only when its tag is a MenuItemHolder; otherwise a fresh
			// row is inflated and tagged.
			if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof MenuItemHolder)) {
				menuItemHolder = new MenuItemHolder(this);
				convertView = this.inflater.inflate(2130903111, null);
				menuItemHolder.icon = (ImageView) convertView.findViewById(R.id.ns_item_img);
				menuItemHolder.label = (TextView) convertView.findViewById(R.id.ns_item_txt);
				convertView.setTag(menuItemHolder);
			} else {
				menuItemHolder = (MenuItemHolder) convertView.getTag();
			}
			// Types 100, 105, 101 and 102 are fixed entries with a fixed icon, label and listener.
			// Every other type is built from the item's own data.
			switch (actionItem.type) {
			case 100:
				menuItemHolder.icon.setBackgroundResource(2130837617);
				menuItemHolder.label.setText(this.menuBar.getResources().getString(2131165266));
				convertView.setOnClickListener(new OpenMainClickListener(this));
				break;

			case 105:
				menuItemHolder.icon.setBackgroundResource(2130837625);
				menuItemHolder.label.setText(this.menuBar.getResources().getString(2131165342));
				convertView.setOnClickListener(new MenuType105ClickListener(this));
				break;

			case 101:
				menuItemHolder.icon.setBackgroundResource(2130837619);
				menuItemHolder.label.setText(this.menuBar.getResources().getString(2131165242));
				convertView.setOnClickListener(new MenuType101ClickListener(this));
				break;

			case 102:
				menuItemHolder.icon.setBackgroundResource(2130837622);
				menuItemHolder.label.setText(this.menuBar.getResources().getString(2131165241));
				convertView.setOnClickListener(new MenuActionClickListener(this));
				break;

			default:
				try {
					Context context = this.activity;
					int zid = actionItem.zid;
					int actionId = actionItem.actionId;
					String text = actionItem.title;
					// 设置图标
					if (actionId == 401)
					{
						iconResource = 2130837612;
					} else if (zid == 5 && actionId == 1 && text.indexOf(context.getString(2131165239)) != -1)
					{
						iconResource = 2130837601;
					} else if (actionId == 500 && text.indexOf(context.getString(2131165324)) != -1)
					{
						iconResource = 2130837630;
					} else if (actionId == 500 && text.indexOf(context.getString(2131165240)) != -1)
					{
						iconResource = 2130837615;
					} else if (actionId == 800)
					{
						iconResource = 2130837613;
					} else if (actionId == 500 && text.indexOf(context.getString(2131165325)) != -1)
					{
						iconResource = 2130837624;
					} else if (actionId == 500 && text.indexOf(context.getString(2131165227)) != -1)
					{
						iconResource = 2130837623;
					} else if (actionId == 500 && text.indexOf(context.getString(2131165230)) != -1)
					{
						iconResource = 2130837616;
					} else if (text.indexOf(context.getString(2131165231)) != -1 || text.indexOf(context.getString(2131165232)) != -1)
					{
						iconResource = 2130837610;
					} else if (text.indexOf(context.getString(2131165233)) != -1)
					{
						iconResource = 2130837620;
					} else if (text.indexOf(context.getString(2131165234)) != -1)
					{
						iconResource = 2130837632;
					} else if (text.indexOf(context.getString(2131165235)) != -1)
					{
						iconResource = 2130837631;
					} else if (actionId == 500)
					{
						iconResource = 2130837634;
					} else
					{
						iconResource = 0;
					}
				} catch (Exception exception) {
				}
				// 设置图标显示
				if (iconResource != 0) {
					menuItemHolder.icon.setBackgroundResource(iconResource);
				} else if (!actionItem.imageUrl.equals("")) {
					actionItem.imageUrl = actionItem.imageUrl.replace("32x32", "64x64");
					// The image is requested at 128 by 128.
					BaseMenuBar.getImageLoader(this.menuBar).loadImage(this.activity, actionItem.imageUrl, menuItemHolder.icon, null, 128, 128, null, 0);
				}
				// 设置文本显示
				if (!actionItem.title.equals("")) {
					menuItemHolder.label.setText(actionItem.title);
				}
				convertView.setOnClickListener(new MenuItemClickListener(this, actionItem));
				break;
			}
		}
		return convertView;
	}
	
}
