/*
 * A RelativeLayout that reports each touch event reaching it to an optional listener before normal
 * dispatch.
 */
package cn.zhui.client3213850.component;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import unnamed.OnTouchEventListener;

/** The content container of a screen; tells its listener of every touch. */
public class LayoutRelative extends RelativeLayout {

    private OnTouchEventListener touchListener;

    public LayoutRelative(Context context) {
        super(context);
    }

    public void setOnTouchEventListener(OnTouchEventListener listener) {
        touchListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The listener only observes: the event still goes on to the children, and the result
        // comes from the superclass.
        if (touchListener != null) {
            touchListener.onTouch(event);
        }
        return super.dispatchTouchEvent(event);
    }
}
