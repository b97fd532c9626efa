package unnamed;

import android.view.MotionEvent;

/** Told of every touch that reaches a container, before its children. */
public interface OnTouchEventListener {
    void onTouch(MotionEvent event);
}
