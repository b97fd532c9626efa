/*
 * Fills the map card screen from the activity's current card. It adds a marker at the card's
 * coordinates to the map overlay and shows the card's name, address, hours and phone. It also
 * wires the call button and uses the name as the page title.
 */
package unnamed;

import cn.zhui.client3213850.MapCardActivity;

public final class MapCardLoader implements Runnable {
    final MapCardActivity activity;

    public MapCardLoader(MapCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.mapOverlay.addMarker(activity, ApiClient.buildMarker(activity, MapCardActivity.getCard(activity).id, MapCardActivity.getLatitude(activity), MapCardActivity.getLongitude(activity)),
                MapCardActivity.getMarkerIcon(activity), activity.zoomLevel, MapCardActivity.getLatitude(activity), MapCardActivity.getLongitude(activity), null, 0);
        MapCardActivity.getNameView(activity).setText(MapCardActivity.getCard(activity).name);
        MapCardActivity.getAddressView(activity).setText(MapCardActivity.getCard(activity).address);
        MapCardActivity.getHoursView(activity).setText(MapCardActivity.getCard(activity).hours);
        MapCardActivity.getPhoneView(activity).setText(MapCardActivity.getCard(activity).phone);
        // The call listener reads the card again when tapped, so it dials the phone number of
        // whichever card is current at that moment.
        MapCardActivity.getCallButton(activity).setOnClickListener(new CallClickListener(this));
        activity.setPageTitle(MapCardActivity.getCard(activity).name, null);
    }
}
