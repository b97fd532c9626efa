// Stand-in for a marker of the Baidu map SDK: a place on the map, with its icon and title.
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

public class Marker {
    public final String id;
    public final double latitude;
    public final double longitude;
    public Drawable icon;
    public String title;

    public Marker(String id, double latitude, double longitude) {
        this.id = id;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
