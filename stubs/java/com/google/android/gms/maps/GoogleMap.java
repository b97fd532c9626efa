// Stand-in for Google Play services maps: draws nothing; keeps its camera and whether it shows
// the user's location.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class GoogleMap {
    public LatLng cameraTarget;
    public float cameraZoom;
    public boolean myLocationEnabled;
    private final UiSettings uiSettings = new UiSettings();

    public void animateCamera(CameraUpdate update) {
        cameraTarget = update.target;
        cameraZoom = update.zoom;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }
}
