/*
 * List adapter that turns ActionItem rows into views for the main activity: each row gets a title,
 * an icon loaded from a density-adjusted URL and a click listener. Unless MyApplication.channel is
 * 26, the last row is replaced by an options entry. With channel 26, every row is a normal item
 * and items of type 250 can show a cart-count badge.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3213850.MyApplication;
import cn.zhui.client3213850.R;
import cn.zhui.client3213850.main;

import java.util.ArrayList;

public final class ItemAdapter extends BaseAdapter {

    final main activity;

    Context context;

    /**
     * getView casts each element to ActionItem, so this list must hold only ActionItem objects.
     */
    private ArrayList items;

    private LayoutInflater inflater;

    public ItemAdapter(main mainActivity, Context context, ArrayList items) {
        super();
        this.activity = mainActivity;
        this.context = context;
        this.items = items;
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public final int getCount() {
        return this.items.size();
    }

    public final Object getItem(int position) {
        return this.items.get(position);
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView,
            ViewGroup parent) {
        ActionItem actionItem = (ActionItem) items.get(position);
        ViewHolder holder = null;

        View rowView = convertView;
        // A recycled view is reused only if its tag is a ViewHolder; otherwise a fresh row is
        // inflated and its holder is stored as the tag for later reuse.
        if ((rowView == null) || (rowView.getTag() == null)
                || (!(rowView.getTag() instanceof ViewHolder))) {
            holder = new ViewHolder(this);
            rowView = inflater.inflate(R.layout.app_list_single, null);
            rowView.findViewById(R.id.group);
            holder.icon = (ImageView) rowView.findViewById(R.id.icon);
            holder.title = ((TextView) rowView.findViewById(R.id.label));
            holder.badge = ((TextView) rowView.findViewById(R.id.badge));
            rowView.setTag(holder);
        } else {
            holder = (ViewHolder) rowView.getTag();
        }

        // Display metrics are read on every getView call to pick the icon size.
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay()
                .getMetrics(metrics);
        String iconUrl = actionItem.imageUrl;

        // The URL's 32x32 size token is swapped for one matching the screen density. For example,
        // at density 1.5 a URL containing 32x32 becomes one containing 96x96. Any density other
        // than the four listed falls back to 64x64, and the comparisons are exact, so near values
        // also fall back.
        if (metrics.density == 0.75D)
            iconUrl = iconUrl.replace("32x32", "48x48");
        else if (metrics.density == 1.0D)
            iconUrl = iconUrl.replace("32x32", "64x64");
        else if (metrics.density == 1.5D)
            iconUrl = iconUrl.replace("32x32", "96x96");
        else if (metrics.density == 2.0D)
            iconUrl = iconUrl.replace("32x32", "128x128");
        else
            iconUrl = iconUrl.replace("32x32", "64x64");

        holder.title.setText(actionItem.title);
        if (MyApplication.channel != 26 ) {
            // Outside channel 26, the final position is always the options row, whatever item sits
            // there: its icon and title are overwritten and clicks open the options list.
            if (position != (items.size() - 1)) {
                activity.imageLoader
                        .loadImage(
                                context,
                                ApiClient
                                        .resolveUrl(context, iconUrl, 0, 0),
                                holder.icon, null, 0, 0, null, 0 );
                rowView.setOnClickListener(new ItemViewClickListener(this,
                        actionItem));
            } else {
                holder.icon.setImageResource(R.drawable.ic_menu_manage);
                holder.title.setText(activity.getResources().getString(
                        R.string.options));
                rowView.setOnClickListener(new OptionsClickListener(this));
            }
        } else {
            activity.imageLoader.loadImage(context, ApiClient.resolveUrl(context, iconUrl, 0, 0),
                    holder.icon, null, 0, 0, null, 0);

            // The badge is shown only when the activity allows badges, the item type is 250 and
            // the cart count is positive; otherwise it is hidden, which also clears a badge left
            // on a recycled row.
            if (!main.canShowBadge(activity) || (actionItem.type != 250)
                    || (MyApplication.cartCount <= 0)) {
                holder.badge.setVisibility(View.GONE);
            } else {
                    holder.badge.setVisibility(View.VISIBLE);
                    holder.badge.setText(MyApplication.cartCount+"");
            }
            rowView.setOnClickListener(new BadgeClickListener(this, actionItem));
        }

        return rowView;
    }
}
