/*
 * Shows the places of a list on a Baidu map, with a list of the same places below it. The
 * constructor initialises a BMapManager, builds a MapView that it stores in a static field, and
 * starts run on a new thread. run fetches only page 1 and posts the result to the main thread,
 * where showPlaces adds one marker and one row for each place. When the window stops being
 * visible, the map is paused through MapPauseHandler; when it becomes visible again, the map
 * resumes. The map's state is kept in the same Bundle as the view's own saved state and given back
 * through MapRestoreHandler.
 */
package cn.zhui.client3213850.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.MapView;

import java.util.ArrayList;

import cn.zhui.client3213850.BaseActivity;
import cn.zhui.client3213850.MapCardActivity;
import cn.zhui.client3213850.R;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ApiClient;
import unnamed.ContentListResult;
import unnamed.MapCard;
import unnamed.MapGeneralListener;
import unnamed.MapPauseHandler;
import unnamed.MapRestoreHandler;

/**
 * The places of a list (item.url, query item.actionParam) as markers on a Baidu map, and as rows
 * under it; a row opens the place's card. The map pauses while the screen is hidden and keeps its
 * state with the screen's.
 */
public class CListMapView extends LinearLayout implements Runnable {

    /**
     * Static and shared: each new CListMapView overwrites it, so getInstance returns the map of
     * the most recently constructed view.
     */
    private static MapView instance;

    private final BaseActivity activity;
    private final ActionItem item;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ListView placeList;
    private final MapPauseHandler pauseHandler = new MapPauseHandler(this);
    private final MapRestoreHandler restoreHandler = new MapRestoreHandler(this);

    public CListMapView(BaseActivity activity, ActionItem item) {
        super(activity);
        this.activity = activity;
        this.item = item;
        setOrientation(VERTICAL);
        setId(R.id.module_map_list);
        // The map manager is created and initialised before the MapView is built.
        new BMapManager(activity).init(new MapGeneralListener());
        instance = new MapView(activity);
        // 200 dp high; for example, at density 1.5 the map is 300 px tall and the list gets the
        // rest.
        addView(instance, new LayoutParams(-1, (int) (200 * getResources().getDisplayMetrics().density)));
        placeList = new ListView(activity);
        addView(placeList, new LayoutParams(-1, 0, 1));
        new Thread(this).start();
    }

    /** The map of the map list shown last. */
    public static MapView getInstance() {
        return instance;
    }

    public void run() {
        try {
            // Only the first page is requested; later pages are never loaded.
            final ContentListResult page = ApiClient.fetchPage(activity, item.url, "", 1, 0, item.actionParam);
            // Building markers and rows touches views, so it is posted to the main thread.
            handler.post(new Runnable() {
                public void run() {
                    showPlaces(page);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            ActionLauncher.showAlert(activity, activity.getString(R.string.network_error), null);
        }
    }

    private void showPlaces(ContentListResult page) {
        // On a refused page, neither markers nor rows are added.
        if (!page.page.success) {
            ActionLauncher.showError(activity, page.page.message, page.page);
            return;
        }
        final ArrayList<MapCard> places = page.places;
        ArrayList<String> rows = new ArrayList<String>();
        for (MapCard place : places) {
            // Adds one marker per place at its coordinates; the values 14 and 0 are passed as they
            // stand.
            instance.addMarker(activity, ApiClient.buildMarker(activity, place.id, place.latitude, place.longitude),
                    getResources().getDrawable(R.drawable.menu_location), 14, place.latitude,
                    place.longitude, place.name, 0);
            // Rows are added in the same order as places, so a row's position is also its index in
            // places.
            rows.add(place.name + "\n" + place.address);
        }
        placeList.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, rows));
        placeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
                // position indexes places directly, because the adapter's rows match the places
                // one to one.
                activity.startActivity(new Intent(activity, MapCardActivity.class)
                        .putExtra("MapCard", places.get(position)));
            }
        });
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Any visibility other than VISIBLE, that is INVISIBLE or GONE, pauses the map.
        if (visibility == VISIBLE) {
            instance.onResume();
        } else {
            pauseHandler.pauseMap();
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // The parent's state goes under the key "view", and the map writes its own entries into
        // the same Bundle.
        Bundle state = new Bundle();
        state.putParcelable("view", super.onSaveInstanceState());
        instance.onSaveInstanceState(state);
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Expects the Bundle built by onSaveInstanceState; the parent state is taken back out of
        // "view" before the map state is restored.
        super.onRestoreInstanceState(((Bundle) state).getParcelable("view"));
        restoreHandler.restoreMapState((Bundle) state);
    }
}
