/*
 * Pauses the map by calling onPause on the shared CListMapView instance; the view passed in is not
 * kept.
 */
package unnamed;

import cn.zhui.client3213850.view.CListMapView;

public class MapPauseHandler {

    public MapPauseHandler(CListMapView cListMapView) {

    }

    public void pauseMap() {
        CListMapView.getInstance().onPause();
    }
}
