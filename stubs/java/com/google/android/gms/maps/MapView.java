// Stand-in for Google Play services maps: the view that holds a map; draws no tiles.
package com.google.android.gms.maps;

import android.content.Context;
import android.view.View;

public class MapView extends View {
    private final GoogleMap map = new GoogleMap();

    public MapView(Context context) {
        super(context);
        setBackgroundColor(0xFFC8D8E4);
    }

    public GoogleMap getMap() {
        return map;
    }
}
