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
                    convertView = inflater.inflate(R.layout.coupon_simple_item, null);
                    couponsimpleviewholder.icon = (ImageView)convertView.findViewById(R.id.coupon_icon);
                    couponsimpleviewholder.titleView = (TextView)convertView.findViewById(R.id.coupon_title);
                    couponsimpleviewholder.descView = (TextView)convertView.findViewById(R.id.coupon_validity);
                    convertView.setTag(couponsimpleviewholder);
                }
                couponsimpleviewholder.titleView.setText(coupon.title);
                couponsimpleviewholder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.coupon_type2));
                if (coupon.hasDateRange)
                {
                    couponsimpleviewholder.descView.setText((new StringBuilder(String.valueOf(context.getResources().getString(R.string.coupon_valid_prefix)))).append(coupon.startDate.replace("-", ".")).append("-").append(coupon.endDate.replace("-", ".")).toString());
                } else
                {
                    couponsimpleviewholder.descView.setText(context.getResources().getString(R.string.coupon_valid_prefix) + context.getResources().getString(R.string.coupon_no_limit));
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
                    convertView = inflater.inflate(R.layout.coupon_detail_item, null);
                    coupondetailviewholder2.icon = (ImageView)convertView.findViewById(R.id.coupon_icon);
                    coupondetailviewholder2.titleView = (TextView)convertView.findViewById(R.id.coupon_title);
                    coupondetailviewholder2.subtitleView = (TextView)convertView.findViewById(R.id.subtitle);
                    coupondetailviewholder2.amountView = (TextView)convertView.findViewById(R.id.coupon_note);
                    coupondetailviewholder2.useTimeView = (TextView)convertView.findViewById(R.id.coupon_use_time);
                    coupondetailviewholder2.useButton = (TextView)convertView.findViewById(R.id.coupon_use);
                    coupondetailviewholder2.detailButton = (TextView)convertView.findViewById(R.id.coupon_detail);
                    coupondetailviewholder2.statusView = (TextView)convertView.findViewById(R.id.coupon_status);
                    convertView.setTag(coupondetailviewholder2);
                }
                coupondetailviewholder2.statusView.setVisibility(View.GONE);
                coupondetailviewholder2.subtitleView.setVisibility(View.GONE);
                coupondetailviewholder2.titleView.setText(coupon.title);
                coupondetailviewholder2.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.coupon_type2));
                if (coupon.category != null)
                {
                    coupondetailviewholder2.subtitleView.setText(coupon.category.getName());
                } else
                {
                    coupondetailviewholder2.subtitleView.setText("");
                }
                coupondetailviewholder2.amountView.setText(String.format(activity.getResources().getString(R.string.coupon_amount_count), new Object[] {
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
                    convertView = inflater.inflate(R.layout.coupon_item, null);
                    couponviewholder.icon = (ImageView)convertView.findViewById(R.id.coupon_icon);
                    couponviewholder.titleView = (TextView)convertView.findViewById(R.id.coupon_title);
                    couponviewholder.subtitleView = (TextView)convertView.findViewById(R.id.subtitle);
                    couponviewholder.validDateView = (TextView)convertView.findViewById(R.id.coupon_note);
                    couponviewholder.rangeView = (TextView)convertView.findViewById(R.id.coupon_validity);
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
                    couponviewholder.validDateView.setVisibility(View.VISIBLE);
                    couponviewholder.validDateView.setText(String.format(activity.getResources().getString(R.string.coupon_restriction), new Object[] {
                        coupon.restriction.description
                    }));
                } else
                {
                    couponviewholder.validDateView.setVisibility(View.GONE);
                }
                if (coupon.hasDateRange)
                {
                    couponviewholder.rangeView.setText((new StringBuilder(String.valueOf(context.getResources().getString(R.string.coupon_valid_prefix)))).append(coupon.startDate.replace("-", ".")).append("-").append(coupon.endDate.replace("-", ".")).toString());
                } else
                {
                    couponviewholder.rangeView.setText(context.getResources().getString(R.string.coupon_valid_prefix) + context.getResources().getString(R.string.coupon_no_limit));
                }
                if (coupon.type == 1)
                {
                    couponviewholder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.coupon_type1));
                } else
                if (coupon.type == 3)
                {
                    couponviewholder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.coupon_type3));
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
                    convertView = inflater.inflate(R.layout.coupon_detail_item, null);
                    coupondetailviewholder.icon = (ImageView)convertView.findViewById(R.id.coupon_icon);
                    coupondetailviewholder.titleView = (TextView)convertView.findViewById(R.id.coupon_title);
                    coupondetailviewholder.subtitleView = (TextView)convertView.findViewById(R.id.subtitle);
                    coupondetailviewholder.amountView = (TextView)convertView.findViewById(R.id.coupon_note);
                    coupondetailviewholder.useTimeView = (TextView)convertView.findViewById(R.id.coupon_use_time);
                    coupondetailviewholder.useButton = (TextView)convertView.findViewById(R.id.coupon_use);
                    coupondetailviewholder.detailButton = (TextView)convertView.findViewById(R.id.coupon_detail);
                    coupondetailviewholder.statusView = (TextView)convertView.findViewById(R.id.coupon_status);
                    convertView.setTag(coupondetailviewholder);
                }
                coupondetailviewholder.titleView.setText(coupon.title);
                if (coupon.type == 1)
                {
                    coupondetailviewholder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.coupon_type1));
                } else
                if (coupon.type == 3)
                {
                    coupondetailviewholder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.coupon_type3));
                }
                // A row reused from a type 2 coupon had its subtitle hidden.
                coupondetailviewholder.subtitleView.setVisibility(View.VISIBLE);
                if (coupon.category != null)
                {
                    coupondetailviewholder.subtitleView.setText(coupon.category.getName());
                } else
                {
                    coupondetailviewholder.subtitleView.setText("");
                }
                coupondetailviewholder.amountView.setText(String.format(activity.getResources().getString(R.string.coupon_amount_count), new Object[] {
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
                    coupondetailviewholder.statusView.setVisibility(View.VISIBLE);
                    coupondetailviewholder.statusView.setText(String.format(activity.getResources().getString(R.string.coupon_restriction), new Object[] {
                        coupon.restriction.description
                    }));
                } else
                {
                    coupondetailviewholder.statusView.setVisibility(View.GONE);
                }
                coupondetailviewholder.useButton.setOnClickListener(new CouponUseClickListener(this, coupon));
                coupondetailviewholder.detailButton.setOnClickListener(new CouponDetailClickListener(this, coupon));
            }
            break;
        }
        return convertView;
    }
}
