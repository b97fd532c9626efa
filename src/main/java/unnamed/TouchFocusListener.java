/*
 * Touch handler for the HTML view. In fullscreen mode, any touch event while the expand panel is
 * open closes the panel and shows the top and bottom bars again, undoing ToolbarDragListener's
 * release step. It then gives the view focus on press and release, and returns false so the view
 * still handles the touch.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3213850.HtmlModeActivity;

final class TouchFocusListener implements View.OnTouchListener {

    private HtmlModeSetup owner;

    TouchFocusListener(HtmlModeSetup owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // In fullscreen mode, hide the expand panel and restore the bars on touch
        if (owner.controller.activity.params.fullscreen) {
            if (HtmlModeActivity.getExpandPanel(owner.controller.activity)
                    .getVisibility() == View.VISIBLE) {
                HtmlModeActivity.getExpandPanel(owner.controller.activity).setVisibility(
                        View.GONE);
                HtmlModeActivity.getTopBar(owner.controller.activity).setVisibility(View.VISIBLE);
                HtmlModeActivity.getBottomBar(owner.controller.activity).setVisibility(
                        View.VISIBLE);
            }
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
                if (!view.hasFocus())
                    view.requestFocus();
                break;
        }
        return false;
    }
}
