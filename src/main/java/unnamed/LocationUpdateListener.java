/*
 * Location listener for the main activity: every fix is stored on the activity and written to
 * ApiConfig.location as a "latitude,longitude" string. While no config is loaded yet, a fix or a
 * disabled provider starts content loading on a new thread unless a load is already running.
 */
package unnamed;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationProvider;
import android.os.Bundle;

import cn.zhui.client3213850.main;

public final class LocationUpdateListener implements LocationListener {

    private main activity;

    public LocationUpdateListener(main activity) {
        this.activity = activity;
    }

    public final void onLocationChanged(Location location) {
        main.setLocation(this.activity, location);

        // Example: latitude 31.2 and longitude 121.5 give "31.2,121.5".
        ApiConfig.location = main.getLocation(this.activity).getLatitude() + ","
                + main.getLocation(this.activity).getLongitude();
        if (main.getConfig(this.activity) == null) {
            ApiClient.logMessage("locationManager.removeUpdates");
            // Only network-provider updates are removed here; other providers keep reporting
            // fixes.
            if ("network".equals(location.getProvider())) {
                main.getLocationManager(this.activity).removeUpdates(this);
            }
            // Without this check, every fix arriving before the config loads would start another
            // loader thread.
            if (!main.isLoadingContent(this.activity)) {
                ApiClient.logMessage("loadContent 3");
                main.setLoading(this.activity, true);
                new Thread(main.getContentLoader(this.activity)).start();
            }
        }
    }

    public final void onStatusChanged(String provider, int status,
            Bundle extras) {
        // The status codes are only logged.
        switch (status) {
        case LocationProvider.TEMPORARILY_UNAVAILABLE:
            ApiClient.logDebug("GPS", "当前GPS状态为暂停服务状态");
            break;
        case LocationProvider.OUT_OF_SERVICE:
            ApiClient.logDebug("GPS", "当前GPS状态为服务区外状态");
            break;
        case LocationProvider.AVAILABLE:
            ApiClient.logDebug("GPS", "当前GPS状态为可见状态");
        }
    }

    public final void onProviderEnabled(String provider) {
    }

    /**
     * Loading also starts here without waiting for a fix, under the same no-config and not-loading
     * conditions.
     */
    public final void onProviderDisabled(String provider) {
        if ((main.getConfig(this.activity) == null)
                && (!main.isLoadingContent(this.activity))) {
            main.setLoading(this.activity, true);
            new Thread(main.getContentLoader(this.activity)).start();
        }
    }

}
