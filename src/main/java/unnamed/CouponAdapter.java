package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3213850.MyCouponActivity;

import java.util.ArrayList;

public final class CouponAdapter extends BaseAdapter
{
    final MyCouponActivity activity;
    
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
        return index;
    }
    
    public final View getView(int index, View convertView, ViewGroup parent)
    {
        final CouponItem coupon = (CouponItem)items.get(index);
        switch (coupon.type)
        {
        default:
            break;

        case 2: // '\002'
            if (coupon.couponId == 0)
            {
                CouponSimpleViewHolder couponsimpleviewholder;
                if (convertView != null && convertView.getTag() != null && (convertView.getTag() instanceof CouponSimpleViewHolder))
                {
                    couponsimpleviewholder = (CouponSimpleViewHolder)convertView.getTag();
                } else
                {
                    couponsimpleviewholder = new CouponSimpleViewHolder(activity);
                    convertView = inflater.inflate(2130903140, null);
                    couponsimpleviewholder.icon = (ImageView)convertView.findViewById(2131362050);
                    couponsimpleviewholder.titleView = (TextView)convertView.findViewById(2131362008);
                    couponsimpleviewholder.descView = (TextView)convertView.findViewById(2131362132);
                    convertView.setTag(couponsimpleviewholder);
                }
                couponsimpleviewholder.titleView.setText(coupon.title);
                couponsimpleviewholder.icon.setImageDrawable(context.getResources().getDrawable(2130837662));
                if (coupon.hasDateRange)
                {
                    couponsimpleviewholder.descView.setText((new StringBuilder(String.valueOf(context.getResources().getString(2131165669)))).append(coupon.startDate.replace("-", ".")).append("-").append(coupon.endDate.replace("-", ".")).toString());
                } else
                {
                    couponsimpleviewholder.descView.setText(context.getResources().getString(2131165669) + context.getResources().getString(2131165668));
                }
            } else
            {
                CouponDetailViewHolder coupondetailviewholder2;
                if (convertView != null && convertView.getTag() != null && (convertView.getTag() instanceof CouponDetailViewHolder))
                {
                    coupondetailviewholder2 = (CouponDetailViewHolder)convertView.getTag();
                } else
                {
                    coupondetailviewholder2 = new CouponDetailViewHolder(activity);
                    convertView = inflater.inflate(2130903142, null);
                    coupondetailviewholder2.icon = (ImageView)convertView.findViewById(2131362050);
                    coupondetailviewholder2.titleView = (TextView)convertView.findViewById(2131362008);
                    coupondetailviewholder2.subtitleView = (TextView)convertView.findViewById(2131362133);
                    coupondetailviewholder2.amountView = (TextView)convertView.findViewById(2131361976);
                    coupondetailviewholder2.useTimeView = (TextView)convertView.findViewById(2131362135);
                    coupondetailviewholder2.useButton = (TextView)convertView.findViewById(2131362137);
                    coupondetailviewholder2.detailButton = (TextView)convertView.findViewById(2131362136);
                    coupondetailviewholder2.statusView = (TextView)convertView.findViewById(2131362134);
                    convertView.setTag(coupondetailviewholder2);
                }
                coupondetailviewholder2.statusView.setVisibility(8);
                coupondetailviewholder2.subtitleView.setVisibility(8);
                coupondetailviewholder2.titleView.setText(coupon.title);
                coupondetailviewholder2.icon.setImageDrawable(context.getResources().getDrawable(2130837662));
                if (coupon.category != null)
                {
                    coupondetailviewholder2.subtitleView.setText(coupon.category.getName());
                } else
                {
                    coupondetailviewholder2.subtitleView.setText("");
                }
                coupondetailviewholder2.amountView.setText(String.format(activity.getResources().getString(2131165680), new Object[] {
                    coupon.amount, coupon.count
                }));
                if (coupon.useTime != null && !coupon.useTime.equals(""))
                {
                    coupondetailviewholder2.useTimeView.setText(coupon.useTime);
                } else
                {
                    coupondetailviewholder2.useTimeView.setText("");
                }
                coupondetailviewholder2.useButton.setOnClickListener(new CouponRedeemClickListener(this, coupon));
                coupondetailviewholder2.detailButton.setOnClickListener(new CouponInfoClickListener(this, coupon));
            }
            break;

        case 1: // '\001'
        case 3: // '\003'
            if (coupon.couponId == 0)
            {
                CouponViewHolder couponviewholder;
                if (convertView != null && convertView.getTag() != null && (convertView.getTag() instanceof CouponViewHolder))
                {
                    couponviewholder = (CouponViewHolder)convertView.getTag();
                } else
                {
                    couponviewholder = new CouponViewHolder(activity);
                    convertView = inflater.inflate(2130903141, null);
                    couponviewholder.icon = (ImageView)convertView.findViewById(2131362050);
                    couponviewholder.titleView = (TextView)convertView.findViewById(2131362008);
                    couponviewholder.subtitleView = (TextView)convertView.findViewById(2131362133);
                    couponviewholder.validDateView = (TextView)convertView.findViewById(2131361976);
                    couponviewholder.rangeView = (TextView)convertView.findViewById(2131362132);
                    convertView.setTag(couponviewholder);
                }
                couponviewholder.titleView.setText(coupon.title);
                if (coupon.category != null)
                {
                    couponviewholder.subtitleView.setText(coupon.category.getName());
                } else
                {
                    couponviewholder.subtitleView.setText("");
                }
                if (coupon.restriction != null)
                {
                    couponviewholder.validDateView.setVisibility(0);
                    couponviewholder.validDateView.setText(String.format(activity.getResources().getString(2131165670), new Object[] {
                        coupon.restriction.description
                    }));
                } else
                {
                    couponviewholder.validDateView.setVisibility(8);
                }
                if (coupon.hasDateRange)
                {
                    couponviewholder.rangeView.setText((new StringBuilder(String.valueOf(context.getResources().getString(2131165669)))).append(coupon.startDate.replace("-", ".")).append("-").append(coupon.endDate.replace("-", ".")).toString());
                } else
                {
                    couponviewholder.rangeView.setText(context.getResources().getString(2131165669) + context.getResources().getString(2131165668));
                }
                if (coupon.type == 1)
                {
                    couponviewholder.icon.setImageDrawable(context.getResources().getDrawable(2130837793));
                } else
                if (coupon.type == 3)
                {
                    couponviewholder.icon.setImageDrawable(context.getResources().getDrawable(2130837635));
                }
            } else
            {
                CouponDetailViewHolder coupondetailviewholder;
                if (convertView != null && convertView.getTag() != null && (convertView.getTag() instanceof CouponDetailViewHolder))
                {
                    coupondetailviewholder = (CouponDetailViewHolder)convertView.getTag();
                } else
                {
                    coupondetailviewholder = new CouponDetailViewHolder(activity);
                    convertView = inflater.inflate(2130903142, null);
                    coupondetailviewholder.icon = (ImageView)convertView.findViewById(2131362050);
                    coupondetailviewholder.titleView = (TextView)convertView.findViewById(2131362008);
                    coupondetailviewholder.subtitleView = (TextView)convertView.findViewById(2131362133);
                    coupondetailviewholder.amountView = (TextView)convertView.findViewById(2131361976);
                    coupondetailviewholder.useTimeView = (TextView)convertView.findViewById(2131362135);
                    coupondetailviewholder.useButton = (TextView)convertView.findViewById(2131362137);
                    coupondetailviewholder.detailButton = (TextView)convertView.findViewById(2131362136);
                    coupondetailviewholder.statusView = (TextView)convertView.findViewById(2131362134);
                    convertView.setTag(coupondetailviewholder);
                }
                coupondetailviewholder.titleView.setText(coupon.title);
                if (coupon.type == 1)
                {
                    coupondetailviewholder.icon.setImageDrawable(context.getResources().getDrawable(2130837793));
                } else
                if (coupon.type == 3)
                {
                    coupondetailviewholder.icon.setImageDrawable(context.getResources().getDrawable(2130837635));
                }
                // A row reused from a type 2 coupon had its subtitle hidden.
                coupondetailviewholder.subtitleView.setVisibility(0);
                if (coupon.category != null)
                {
                    coupondetailviewholder.subtitleView.setText(coupon.category.getName());
                } else
                {
                    coupondetailviewholder.subtitleView.setText("");
                }
                coupondetailviewholder.amountView.setText(String.format(activity.getResources().getString(2131165680), new Object[] {
                    coupon.amount, coupon.count
                }));
                if (coupon.useTime != null && !coupon.useTime.equals(""))
                {
                    coupondetailviewholder.useTimeView.setText(coupon.useTime);
                } else
                {
                    coupondetailviewholder.useTimeView.setText("");
                }
                if (coupon.restriction != null)
                {
                    coupondetailviewholder.statusView.setVisibility(0);
                    coupondetailviewholder.statusView.setText(String.format(activity.getResources().getString(2131165670), new Object[] {
                        coupon.restriction.description
                    }));
                } else
                {
                    coupondetailviewholder.statusView.setVisibility(8);
                }
                coupondetailviewholder.useButton.setOnClickListener(new CouponUseClickListener(this, coupon));
                coupondetailviewholder.detailButton.setOnClickListener(new CouponDetailClickListener(this, coupon));
            }
            break;
        }
        return convertView;
    }
}
