/*
 * Places a Google map filling the view, with a square locate button in the top right corner, and
 * connects a LocationClient as soon as the view is built. MapLocateClickListener handles the
 * button's clicks and works on this view through the static accessors: the map, the button, the
 * locating flag, whether a location provider is on, and the location client. startActivity lets
 * that listener launch activities through the hosting activity.
 */
package cn.zhui.client3213850.view;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.location.LocationClient;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;

import cn.zhui.client3213850.BaseActivity;
import cn.zhui.client3213850.R;
import unnamed.MapLocateClickListener;

/**
 * A Google map with a button that shows the user's location, or opens the location settings
 * while location is off.
 */
public class CListGMapView extends RelativeLayout {

    /** Runs the locate button's work after its click. */
    public View rootView;

    private final BaseActivity activity;
    private final MapView mapView;
    private final ImageView locateButton;
    private final LocationClient locationClient;
    private boolean locating;

    public CListGMapView(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        // rootView always refers to this view itself.
        rootView = this;
        mapView = new MapView(activity);
        addView(mapView, new LayoutParams(-1, -1));
        locateButton = new ImageView(activity);
        locateButton.setBackgroundResource(R.drawable.map_locate_off);
        locateButton.setOnClickListener(new MapLocateClickListener(this));
        // 48 dp converted to pixels; for example, at density 2.0 it is 96 px, truncated to an int.
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        LayoutParams params = new LayoutParams(size, size);
        // Aligned to the right only; RelativeLayout's default keeps it at the top.
        params.addRule(ALIGN_PARENT_RIGHT);
        addView(locateButton, params);
        locationClient = new LocationClient(activity);
        // Connection starts at construction and completes asynchronously, so the client may not be
        // connected when the button is first pressed.
        locationClient.connect();
    }

    /**
     * Forwards to the hosting activity, so code that holds only this view can open screens.
     */
    public void startActivity(Intent intent) {
        activity.startActivity(intent);
    }

    public static GoogleMap getMap(CListGMapView view) {
        return view.mapView.getMap();
    }

    public static View getLocateButton(CListGMapView view) {
        return view.locateButton;
    }

    public static boolean isLocating(CListGMapView view) {
        return view.locating;
    }

    /**
     * Set by the click handling; nothing in this class reads or clears it.
     */
    public static void setLocating(CListGMapView view, boolean locating) {
        view.locating = locating;
    }

    /** Whether the device's satellite or network location is switched on. */
    public static boolean isLocationEnabled(CListGMapView view) {
        // True when either provider is on; false only when GPS and network location are both
        // switched off.
        LocationManager manager = (LocationManager) view.activity.getSystemService(Context.LOCATION_SERVICE);
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    public static LocationClient getLocationClient(CListGMapView view) {
        return view.locationClient;
    }
}
