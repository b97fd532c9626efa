/*
 * Toggles my-location mode on a map view each time it runs. Turning it off disables the location
 * layer and compass and shows the off button image; turning it on does the reverse. When switching
 * on while location is disabled on the device, it opens the location source settings screen.
 * Otherwise, with a connected location client and a known last location, the camera animates there
 * at zoom 14.
 */
package unnamed;

import android.content.Intent;
import android.location.Location;

import cn.zhui.client3213850.R;
import cn.zhui.client3213850.view.CListGMapView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

final class MapLocateToggleTask implements Runnable {

	private MapLocateClickListener listener;

	MapLocateToggleTask(MapLocateClickListener mapLocateClickListener) {
		this.listener = mapLocateClickListener;
	}

	@Override
	public final void run() {
		if (CListGMapView.isLocating(listener.mapView))
		{
			// The locating flag is flipped after the map changes in each branch, so the next run
			// takes the other branch.
			CListGMapView.getMap(listener.mapView).setMyLocationEnabled(false);
			CListGMapView.getLocateButton(listener.mapView).setBackgroundResource(
					R.drawable.map_locate_off);
			CListGMapView.getMap(listener.mapView).getUiSettings()
					.setCompassEnabled(false);
			CListGMapView.setLocating(listener.mapView, false);

		} else {
			CListGMapView.getMap(listener.mapView).setMyLocationEnabled(true);
			CListGMapView.getLocateButton(listener.mapView).setBackgroundResource(
					R.drawable.map_locate_on);

			CListGMapView.getMap(listener.mapView).getUiSettings().setCompassEnabled(true);
			CListGMapView.setLocating(listener.mapView, true);

			// The layer and flag are already on here, so they stay on while the user is sent to
			// settings.
			if (!CListGMapView.isLocationEnabled(listener.mapView)) {
				Intent locationSetting = new Intent(
						"android.settings.LOCATION_SOURCE_SETTINGS");
				listener.mapView.startActivity(locationSetting);
			} else {
				if (CListGMapView.getLocationClient(listener.mapView) != null
						&& CListGMapView.getLocationClient(listener.mapView).isConnected()) {
					// no fix may be available yet right after location was switched on
					Location lastLocation = CListGMapView.getLocationClient(listener.mapView)
							.getLastLocation();
					// A null last location leaves the camera where it is.
					if (lastLocation != null) {
						CListGMapView.getMap(listener.mapView)
								.animateCamera(
										CameraUpdateFactory.newLatLngZoom(new LatLng(
												lastLocation.getLatitude(),
												lastLocation.getLongitude()),
												14.0f));
					}
				}
			}
		}
	}

}
