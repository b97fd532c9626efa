// Stand-in for the Baidu map SDK's map view: draws no tiles, keeps its markers, centre and zoom,
// and saves and restores them with the screen's state.
package com.baidu.mapapi.map;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

public class MapView extends View {
    public final ArrayList<Marker> markers = new ArrayList<Marker>();
    public double centerLatitude;
    public double centerLongitude;
    public int zoom;
    public boolean paused;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFD8E4C8);
    }

    /** Puts marker on the map with its icon and title, and centres the map on lat, lon. */
    public void addMarker(Activity activity, Marker marker, Drawable icon, int zoom, double lat,
            double lon, String title, int flags) {
        marker.icon = icon;
        marker.title = title;
        markers.add(marker);
        centerLatitude = lat;
        centerLongitude = lon;
        this.zoom = zoom;
    }

    public void onPause() {
        paused = true;
    }

    public void onResume() {
        paused = false;
    }

    public void onSaveInstanceState(Bundle state) {
        state.putDoubleArray("map", new double[] { centerLatitude, centerLongitude, zoom });
    }

    public void onRestoreInstanceState(Bundle state) {
        double[] map = state.getDoubleArray("map");
        if (map != null) {
            centerLatitude = map[0];
            centerLongitude = map[1];
            zoom = (int) map[2];
        }
    }
}
