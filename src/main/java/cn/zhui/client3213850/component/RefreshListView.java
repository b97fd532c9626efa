package cn.zhui.client3213850.component;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;

import unnamed.LoadCallback;
import unnamed.ScrollCallback;
import unnamed.UpdateCallback;

/**
 * A list that refreshes when it is pulled down from its top: the refresh callback loads it again,
 * and the load callback is told once that refresh has completed. Scrolls go to the scroll
 * callback.
 */
public class RefreshListView extends ListView implements AbsListView.OnScrollListener {

    /** How far, in pixels, a pull from the top must go to refresh. */
    private static final float PULL_DISTANCE = 120;

    private UpdateCallback refreshCallback;
    private LoadCallback loadCallback;
    private ScrollCallback scrollCallback;
    private float pullStart = -1;
    private boolean refreshing;

    public RefreshListView(Context context) {
        super(context);
        setOnScrollListener(this);
    }

    public void setCallbacks(UpdateCallback refresh, LoadCallback load, ScrollCallback scroll) {
        refreshCallback = refresh;
        loadCallback = load;
        scrollCallback = scroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            pullStart = getFirstVisiblePosition() == 0 ? event.getY() : -1;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (pullStart >= 0 && event.getY() - pullStart > PULL_DISTANCE && !refreshing) {
                refreshing = true;
                refreshCallback.onCallback();
            }
            pullStart = -1;
        }
        return super.onTouchEvent(event);
    }

    public void onRefreshComplete() {
        if (refreshing) {
            refreshing = false;
            loadCallback.onCallback();
        }
    }

    public void onScroll(AbsListView view, int first, int visible, int total) {
        if (scrollCallback != null) {
            scrollCallback.onScroll(first, visible, total);
        }
    }

    public void onScrollStateChanged(AbsListView view, int state) {
    }
}
