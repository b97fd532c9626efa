/*
 * Any touch cancels the pending hide runnable and hides the splash view at once; returning true
 * consumes the event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3213850.main;

public final class HideOnTouchListener implements View.OnTouchListener {

    private main activity;

    public HideOnTouchListener(main activity) {
        this.activity = activity;
    }

    public final boolean onTouch(View view, MotionEvent event) {
        main.getHandler().removeCallbacks(main.getHideRunnable(activity));
        main.getSplashView(activity).setVisibility(View.GONE);
        return true;
    }
}
