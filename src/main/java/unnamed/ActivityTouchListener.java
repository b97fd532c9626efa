/*
 * Forwards each touch event to the activity's handleTouch method; the MotionEvent itself is not
 * passed on or inspected.
 */
package unnamed;

import android.view.MotionEvent;

import cn.zhui.client3213850.BaseActivity;

public final class ActivityTouchListener implements OnTouchEventListener {
    private BaseActivity activity;

    public ActivityTouchListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTouch(MotionEvent ev) {
        activity.handleTouch();
    }
}
