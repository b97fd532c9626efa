package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3213850.ImageViewerActivity;

public final class ViewerTouchListener implements View.OnTouchListener {


    private ImageViewerActivity activity;

    public ViewerTouchListener(ImageViewerActivity activity) {
        this.activity = activity;
    }
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Toggles once a touch, on its press. False lets the view handle it too.
        if (event.getAction() == MotionEvent.ACTION_DOWN)
            activity.controller.toggleControls();
        return false;
    }
}
