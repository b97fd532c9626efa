/*
 * Sends every touch on the view it is attached to on to the activity's handleTouch.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3213850.BaseActivity;

public final class HeaderTouchListener implements View.OnTouchListener {
    private BaseActivity activity;

    public HeaderTouchListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        activity.handleTouch();
        // Returning false leaves the event unconsumed, so the view still handles the touch itself.
        return false;
    }
}
