/*
 * List adapter for MyCouponActivity that turns a list of CouponItem objects into rows, picking one
 * of three row layouts from the coupon's type and from whether its couponId is nonzero. Rows with
 * couponId 0 use a summary layout (coupon_simple_item for type 2, coupon_item for types 1 and 3).
 * Rows with any other id use coupon_detail_item, whose two buttons get click listeners that pass
 * the couponId back to MyCouponActivity. Each layout has its own view holder class stored as the
 * row's tag, and a recycled row is reused only when its tag is that exact class, so rows of one
 * layout never receive another layout's bindings.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3213850.MyCouponActivity;
import cn.zhui.client3213850.R;

import java.util.ArrayList;

public final class CouponAdapter extends BaseAdapter
{
    /**
     * Package-visible so the per-row click listeners can reach the activity through the adapter.
     */
    final MyCouponActivity activity;
    
    /**
     * Raw list expected to hold only CouponItem objects; the caller's list object itself is kept,
     * so later changes to it show up once the adapter is told the data changed.
     */
    private ArrayList items;
    private Context context;
    private LayoutInflater inflater;

    public CouponAdapter(MyCouponActivity act, Context context, ArrayList arrayList)
    {
        this.activity = act;
        items = arrayList;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }
    
    public final int getCount()
    {
        return items.size();
    }
    
    public final Object getItem(int index)
    {
        return items.get(index);
    }
    
    public final long getItemId(int index)
    {
        // The position doubles as the id, so ids shift when items are inserted or removed.
        return index;
    }
    
    public final View getView(int index, View convertView, ViewGroup parent)
    {
        // Every element must be a CouponItem, or this cast throws ClassCastException.
        final CouponItem coupon = (CouponItem)items.get(index);
        switch (coupon.type)
        {
        // A type other than 1, 2 or 3 binds nothing and hands back convertView exactly as
        // received.
        default:
            break;

        case 2:
            // A couponId of 0 selects the summary row; any other value selects the detail row with
            // use and detail buttons.
            if (coupon.couponId == 0)
            {
                CouponSimpleViewHolder holder;
                // The instanceof check matters because recycled rows may come from any of the
                // three layouts; a row tagged with another holder class is dropped and a fresh one
                // inflated.
                if (convertView != null && convertView.getTag() != null && (convertView.getTag() instanceof CouponSimpleViewHolder))
                {
                    holder = (CouponSimpleViewHolder)convertView.getTag();
                } else
                {
                    holder = new CouponSimpleViewHolder(activity);
                    // Inflated without a parent, so layout_ attributes on the layout's root view
                    // are not applied.
                    convertView = inflater.inflate(R.layout.coupon_simple_item, null);
                    holder.icon = (ImageView)convertView.findViewById(R.id.coupon_icon);
                    holder.titleView = (TextView)convertView.findViewById(R.id.coupon_title);
                    holder.descView = (TextView)convertView.findViewById(R.id.coupon_validity);
                    convertView.setTag(holder);
                }
                holder.titleView.setText(coupon.title);
                holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.coupon_type2));
                if (coupon.hasDateRange)
                {
                    // Each hyphen in a date becomes a dot and the two dates are joined by a hyphen
                    // after the coupon_valid_prefix text, so dates of the form Y-M-D show as
                    // prefix Y.M.D-Y.M.D.
                    holder.descView.setText((new StringBuilder(String.valueOf(context.getResources().getString(R.string.coupon_valid_prefix)))).append(coupon.startDate.replace("-", ".")).append("-").append(coupon.endDate.replace("-", ".")).toString());
                } else
                {
                    // Without a date range the text is the prefix followed by the coupon_no_limit
                    // string, and startDate and endDate are not read.
                    holder.descView.setText(context.getResources().getString(R.string.coupon_valid_prefix) + context.getResources().getString(R.string.coupon_no_limit));
                }
            } else
            {
                CouponDetailViewHolder holder;
                if (convertView != null && convertView.getTag() != null && (convertView.getTag() instanceof CouponDetailViewHolder))
                {
                    holder = (CouponDetailViewHolder)convertView.getTag();
                } else
                {
                    holder = new CouponDetailViewHolder(activity);
                    convertView = inflater.inflate(R.layout.coupon_detail_item, null);
                    holder.icon = (ImageView)convertView.findViewById(R.id.coupon_icon);
                    holder.titleView = (TextView)convertView.findViewById(R.id.coupon_title);
                    holder.subtitleView = (TextView)convertView.findViewById(R.id.subtitle);
                    holder.amountView = (TextView)convertView.findViewById(R.id.coupon_note);
                    holder.useTimeView = (TextView)convertView.findViewById(R.id.coupon_use_time);
                    holder.useButton = (TextView)convertView.findViewById(R.id.coupon_use);
                    holder.detailButton = (TextView)convertView.findViewById(R.id.coupon_detail);
                    holder.statusView = (TextView)convertView.findViewById(R.id.coupon_status);
                    convertView.setTag(holder);
                }
                // Type 2 detail rows hide the status and subtitle views; the subtitle text is
                // still set below but stays hidden.
                holder.statusView.setVisibility(View.GONE);
                holder.subtitleView.setVisibility(View.GONE);
                holder.titleView.setText(coupon.title);
                holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.coupon_type2));
                if (coupon.category != null)
                {
                    holder.subtitleView.setText(coupon.category.getName());
                } else
                {
                    holder.subtitleView.setText("");
                }
                // The coupon_amount_count format receives amount first and count second.
                holder.amountView.setText(String.format(activity.getResources().getString(R.string.coupon_amount_count), new Object[] {
                    coupon.amount, coupon.count
                }));
                // A null or empty useTime clears the field, so a recycled row does not keep the
                // previous coupon's time.
                if (coupon.useTime != null && !coupon.useTime.equals(""))
                {
                    holder.useTimeView.setText(coupon.useTime);
                } else
                {
                    holder.useTimeView.setText("");
                }
                // New listeners are made on each bind, so a recycled row always acts on the coupon
                // it now shows; here the use button calls useCoupon and the detail button calls
                // showCouponDetail.
                holder.useButton.setOnClickListener(new CouponRedeemClickListener(this, coupon));
                holder.detailButton.setOnClickListener(new CouponInfoClickListener(this, coupon));
            }
            break;

        case 1:
        // Types 1 and 3 share both layouts and differ only in the icon chosen further down.
        case 3:
            if (coupon.couponId == 0)
            {
                CouponViewHolder holder;
                if (convertView != null && convertView.getTag() != null && (convertView.getTag() instanceof CouponViewHolder))
                {
                    holder = (CouponViewHolder)convertView.getTag();
                } else
                {
                    holder = new CouponViewHolder(activity);
                    convertView = inflater.inflate(R.layout.coupon_item, null);
                    holder.icon = (ImageView)convertView.findViewById(R.id.coupon_icon);
                    holder.titleView = (TextView)convertView.findViewById(R.id.coupon_title);
                    holder.subtitleView = (TextView)convertView.findViewById(R.id.subtitle);
                    holder.validDateView = (TextView)convertView.findViewById(R.id.coupon_note);
                    holder.rangeView = (TextView)convertView.findViewById(R.id.coupon_validity);
                    convertView.setTag(holder);
                }
                holder.titleView.setText(coupon.title);
                if (coupon.category != null)
                {
                    holder.subtitleView.setText(coupon.category.getName());
                } else
                {
                    holder.subtitleView.setText("");
                }
                // The coupon_note view shows the restriction description through the
                // coupon_restriction format; visibility is set in both branches because the row
                // may be recycled from a coupon with the other state.
                if (coupon.restriction != null)
                {
                    holder.validDateView.setVisibility(View.VISIBLE);
                    holder.validDateView.setText(String.format(activity.getResources().getString(R.string.coupon_restriction), new Object[] {
                        coupon.restriction.description
                    }));
                } else
                {
                    holder.validDateView.setVisibility(View.GONE);
                }
                if (coupon.hasDateRange)
                {
                    holder.rangeView.setText((new StringBuilder(String.valueOf(context.getResources().getString(R.string.coupon_valid_prefix)))).append(coupon.startDate.replace("-", ".")).append("-").append(coupon.endDate.replace("-", ".")).toString());
                } else
                {
                    holder.rangeView.setText(context.getResources().getString(R.string.coupon_valid_prefix) + context.getResources().getString(R.string.coupon_no_limit));
                }
                // Only types 1 and 3 reach this branch, so exactly one of these icons is applied.
                if (coupon.type == 1)
                {
                    holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.coupon_type1));
                } else
                if (coupon.type == 3)
                {
                    holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.coupon_type3));
                }
            } else
            {
                CouponDetailViewHolder holder;
                if (convertView != null && convertView.getTag() != null && (convertView.getTag() instanceof CouponDetailViewHolder))
                {
                    holder = (CouponDetailViewHolder)convertView.getTag();
                } else
                {
                    holder = new CouponDetailViewHolder(activity);
                    convertView = inflater.inflate(R.layout.coupon_detail_item, null);
                    holder.icon = (ImageView)convertView.findViewById(R.id.coupon_icon);
                    holder.titleView = (TextView)convertView.findViewById(R.id.coupon_title);
                    holder.subtitleView = (TextView)convertView.findViewById(R.id.subtitle);
                    holder.amountView = (TextView)convertView.findViewById(R.id.coupon_note);
                    holder.useTimeView = (TextView)convertView.findViewById(R.id.coupon_use_time);
                    holder.useButton = (TextView)convertView.findViewById(R.id.coupon_use);
                    holder.detailButton = (TextView)convertView.findViewById(R.id.coupon_detail);
                    holder.statusView = (TextView)convertView.findViewById(R.id.coupon_status);
                    convertView.setTag(holder);
                }
                // Same detail layout as type 2, but here the subtitle is shown and the status view
                // carries the restriction.
                holder.titleView.setText(coupon.title);
                if (coupon.type == 1)
                {
                    holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.coupon_type1));
                } else
                if (coupon.type == 3)
                {
                    holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.coupon_type3));
                }
                // A row reused from a type 2 coupon had its subtitle hidden.
                holder.subtitleView.setVisibility(View.VISIBLE);
                if (coupon.category != null)
                {
                    holder.subtitleView.setText(coupon.category.getName());
                } else
                {
                    holder.subtitleView.setText("");
                }
                holder.amountView.setText(String.format(activity.getResources().getString(R.string.coupon_amount_count), new Object[] {
                    coupon.amount, coupon.count
                }));
                if (coupon.useTime != null && !coupon.useTime.equals(""))
                {
                    holder.useTimeView.setText(coupon.useTime);
                } else
                {
                    holder.useTimeView.setText("");
                }
                // Status visibility is set in both branches, since a row recycled from a type 2
                // coupon arrives with it hidden.
                if (coupon.restriction != null)
                {
                    holder.statusView.setVisibility(View.VISIBLE);
                    holder.statusView.setText(String.format(activity.getResources().getString(R.string.coupon_restriction), new Object[] {
                        coupon.restriction.description
                    }));
                } else
                {
                    holder.statusView.setVisibility(View.GONE);
                }
                // Same effect as the type 2 listeners: use calls useCoupon and detail calls
                // showCouponDetail with this coupon's couponId.
                holder.useButton.setOnClickListener(new CouponUseClickListener(this, coupon));
                holder.detailButton.setOnClickListener(new CouponDetailClickListener(this, coupon));
            }
            break;
        }
        return convertView;
    }
}
