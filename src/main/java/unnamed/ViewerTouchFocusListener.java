/*
 * Touch handler for the image viewer that toggles the controls on each press, then gives the view
 * focus on press and release if it lacks focus. Returning false lets the view handle the touch as
 * usual.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3213850.ImageViewerActivity;

public final class ViewerTouchFocusListener implements View.OnTouchListener {

    private ImageViewerActivity activity;

    public ViewerTouchFocusListener(ImageViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Toggles once a touch, on its press, before the focus step.
        if (event.getAction() == MotionEvent.ACTION_DOWN)
            activity.controller.toggleControls();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
                if (!view.hasFocus())
                    view.requestFocus();
        }
        return false;
    }
}
