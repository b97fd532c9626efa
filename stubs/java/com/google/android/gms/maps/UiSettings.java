// Stand-in for Google Play services maps: the map's controls; keeps whether the compass shows.
package com.google.android.gms.maps;

public final class UiSettings {
    public boolean compassEnabled;

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }
}
