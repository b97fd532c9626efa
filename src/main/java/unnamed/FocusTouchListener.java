/*
 * Touch listener that gives focus to the touched view on press or release if it lacks focus. The
 * constructor ignores its activity. Returning false lets the event still reach the view's own
 * handling.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3213850.main;

public final class FocusTouchListener implements View.OnTouchListener {

    public FocusTouchListener(main activity) {
    }

    public final boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
        // ACTION_DOWN and ACTION_UP pull focus to the touched view.
        case MotionEvent.ACTION_DOWN:
        case MotionEvent.ACTION_UP:
            if (!view.hasFocus()) {
                view.requestFocus();
            }
            break;
        default:
            break;
        }
        return false;
    }
}
