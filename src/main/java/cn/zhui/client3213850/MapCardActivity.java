/*
 * Shows one place from the serializable extra "MapCard". The view built in onCreate receives this
 * activity, and the static bind methods are the only writers of the widget fields. MapCardLoader,
 * run right after on the main thread, reads those widgets and the card through the static getters.
 * The card is only set by initCard, so getCard, getLatitude and getLongitude depend on initCard
 * having run first; the latter two dereference the card directly.
 */
package cn.zhui.client3213850;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;

import unnamed.MapCard;
import unnamed.MapCardLoader;
import unnamed.MapCardView;

/**
 * One place of a map list (extra "MapCard"): its marker on the map, name, address, hours and
 * phone, and a button that dials the phone.
 */
public class MapCardActivity extends Activity {

    /**
     * The map found under R.id.mapcard_map once the content view is set; it is null until onCreate
     * reaches that line.
     */
    public MapView mapOverlay;
    /**
     * Starting zoom value of 16, public so other classes can read or change it.
     */
    public int zoomLevel = 16;

    /**
     * Set only by initCard from the intent extra; null until then.
     */
    private MapCard card;
    private ImageView markerIcon;
    private TextView nameView;
    private TextView addressView;
    private TextView hoursView;
    private TextView phoneView;
    private RelativeLayout callLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view gets this activity both as context and as owner; whatever builds the layout
        // must call the bind methods before the getters are read.
        setContentView(new MapCardView(this, this));
        // Looked up only after setContentView, since findViewById searches the view that was just
        // set.
        mapOverlay = (MapView) findViewById(R.id.mapcard_map);
        // run() is called directly, so the loader works on the main thread inside onCreate, after
        // the map is found.
        new MapCardLoader(this).run();
    }

    /**
     * The subtitle is ignored; only the title reaches the screen's bar.
     */
    public void setPageTitle(String title, String subtitle) {
        setTitle(title);
    }

    public static void bindMarkerIcon(MapCardActivity activity, ImageView view) {
        activity.markerIcon = view;
    }

    public static void bindNameView(MapCardActivity activity, TextView view) {
        activity.nameView = view;
    }

    public static void bindAddressView(MapCardActivity activity, TextView view) {
        activity.addressView = view;
    }

    public static void bindHoursView(MapCardActivity activity, TextView view) {
        activity.hoursView = view;
    }

    public static void bindPhoneView(MapCardActivity activity, TextView view) {
        activity.phoneView = view;
    }

    public static void bindCallLayout(MapCardActivity activity, RelativeLayout view) {
        activity.callLayout = view;
    }

    /**
     * Reads the extra "MapCard"; if the intent lacks it, the card stays null.
     */
    public static void initCard(MapCardActivity activity) {
        activity.card = (MapCard) activity.getIntent().getSerializableExtra("MapCard");
    }

    public static MapCard getCard(MapCardActivity activity) {
        return activity.card;
    }

    /**
     * Reads straight from the card, so initCard must have set it first.
     */
    public static double getLatitude(MapCardActivity activity) {
        return activity.card.latitude;
    }

    public static double getLongitude(MapCardActivity activity) {
        return activity.card.longitude;
    }

    /**
     * Returns the drawable that the bound marker image shows, not the view itself; bindMarkerIcon
     * must have run.
     */
    public static Drawable getMarkerIcon(MapCardActivity activity) {
        return activity.markerIcon.getDrawable();
    }

    public static TextView getNameView(MapCardActivity activity) {
        return activity.nameView;
    }

    public static TextView getAddressView(MapCardActivity activity) {
        return activity.addressView;
    }

    public static TextView getHoursView(MapCardActivity activity) {
        return activity.hoursView;
    }

    public static TextView getPhoneView(MapCardActivity activity) {
        return activity.phoneView;
    }

    /**
     * The call button is the RelativeLayout bound by bindCallLayout; no separate button view is
     * kept.
     */
    public static RelativeLayout getCallButton(MapCardActivity activity) {
        return activity.callLayout;
    }
}
