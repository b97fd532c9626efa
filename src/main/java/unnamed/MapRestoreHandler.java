/*
 * Restores saved map state by passing a Bundle to the shared CListMapView instance; the
 * constructor argument is ignored.
 */
package unnamed;

import android.os.Bundle;

import cn.zhui.client3213850.view.CListMapView;

public class MapRestoreHandler {

    public MapRestoreHandler(CListMapView cListMapView) {

    }

    public void restoreMapState(Bundle bundle) {
        CListMapView.getInstance().onRestoreInstanceState(bundle);
    }
}
