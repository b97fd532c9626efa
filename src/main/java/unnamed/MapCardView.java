/*
 * Inflates the map card layout and hands its marker icon, four text views and call button layout
 * to the activity through MapCardActivity's bind methods. It then calls initCard.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3213850.MapCardActivity;
import cn.zhui.client3213850.R;

public final class MapCardView extends LinearLayout {
    public MapCardView(MapCardActivity activity, Context context) {
        super(context);
        inflate(context, R.layout.mapcard_page, this);
        MapCardActivity.bindMarkerIcon(activity, (ImageView) findViewById(R.id.markerIcon));
        MapCardActivity.bindNameView(activity, (TextView) findViewById(R.id.current_node_name));
        MapCardActivity.bindAddressView(activity, (TextView) findViewById(R.id.current_node_address));
        MapCardActivity.bindHoursView(activity, (TextView) findViewById(R.id.current_node_hours));
        MapCardActivity.bindPhoneView(activity, (TextView) findViewById(R.id.current_node_phone));
        MapCardActivity.bindCallLayout(activity, (RelativeLayout) findViewById(R.id.carCallButtonLayout));
        // initCard is called only after all six views have been bound.
        MapCardActivity.initCard(activity);
    }
}
