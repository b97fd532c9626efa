/*
 * Turns a coupon list result into list rows. setData installs an ArrayAdapter over data.coupons
 * whose getView inflates or reuses a row and fills in the type icon, the title and the validity
 * text. It also installs a click listener that launches the tapped coupon's action when there is
 * one. Nothing is shown until setData is called.
 */
package cn.zhui.client3213850.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.zhui.client3213850.BaseActivity;
import cn.zhui.client3213850.R;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.CouponItem;
import unnamed.CouponListResult;

/**
 * A coupon list as a page: a row for each coupon (type icon, title, validity); a row opens its
 * coupon's action.
 */
public class MListView extends ListView {

    public MListView(Context context) {
        super(context);
    }

    public void setData(final BaseActivity activity, ActionItem item, CouponListResult data) {
        // Resource 0 is never used, because getView inflates its own layout.
        setAdapter(new ArrayAdapter<CouponItem>(activity, 0, data.coupons) {
            @Override
            public View getView(int position, View row, ViewGroup parent) {
                // A recycled row is reused; a new one is inflated only when none is given.
                if (row == null) {
                    row = View.inflate(activity, R.layout.coupon_simple_item, null);
                }
                // The icon depends on coupon.type: type 1 and type 3 have their own drawables, and
                // any other value, such as 2 or 0, gets coupon_type2.
                CouponItem coupon = getItem(position);
                ((ImageView) row.findViewById(R.id.coupon_icon)).setImageResource(coupon.type == 1
                        ? R.drawable.coupon_type1 : coupon.type == 3 ? R.drawable.coupon_type3
                        : R.drawable.coupon_type2);
                ((TextView) row.findViewById(R.id.coupon_title)).setText(coupon.title);
                ((TextView) row.findViewById(R.id.coupon_validity)).setText(coupon.validity(activity));
                return row;
            }
        });
        setOnItemClickListener(new OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Coupons without an action do nothing when tapped.
                ActionItem action = ((CouponItem) parent.getItemAtPosition(position)).action;
                if (action != null) {
                    ActionLauncher.launch(activity, action, null);
                }
            }
        });
    }
}
