/*
 * On a click, posts a MapLocateToggleTask to the map view's root view, so the toggle runs later
 * from that view's message queue.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3213850.view.CListGMapView;

public final class MapLocateClickListener implements
		View.OnClickListener {
	final CListGMapView mapView;

	public MapLocateClickListener(CListGMapView gMapView) {
		mapView = gMapView;
	}

	@Override
	public final void onClick(View view) {
		mapView.rootView.post(new MapLocateToggleTask(this));
	}

}
