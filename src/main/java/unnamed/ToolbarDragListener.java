/*
 * Touch handler that drags a view vertically together with the top bar. On a release that finds
 * the drag lock clear and the expand panel not shown, it opens the panel and hides both bars. It
 * shares the touch start Y, the moved flag and the drag lock on the activity with
 * HtmlTouchListener, and TouchFocusListener undoes its panel change. It returns false, so the view
 * still gets every event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3213850.HtmlModeActivity;

final class ToolbarDragListener implements View.OnTouchListener {

    private HtmlModeSetup owner;

    ToolbarDragListener(HtmlModeSetup owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Remember touch start point
                HtmlModeActivity.setTouchStartY(owner.controller.activity,
                        (int) event.getRawY());
                HtmlModeActivity.setMoved(
                        owner.controller.activity, false);
                // Lock drag panel
                HtmlModeActivity.setDragLocked(
                        owner.controller.activity, true);
                break;
            case MotionEvent.ACTION_MOVE:
                // If pointer moved during down pressing
                int touchY = (int) event.getRawY();
                // Raw Y is measured from the screen, so the diff is unaffected by the view moving
                // under the finger.
                int diff = touchY
                        - HtmlModeActivity.getTouchStartY(
                        owner.controller.activity);

                int newTop = v.getTop() + diff;
                int newLeft = v.getLeft();
                int newRight = v.getRight();
                int newBottom = v.getBottom() + diff;

                int topBarLeft = HtmlModeActivity.getTopBar(
                        owner.controller.activity).getLeft();

                int topBarRight = HtmlModeActivity.getTopBar(
                        owner.controller.activity).getRight();

                // Moves of 5 pixels or less are ignored without resetting the start Y, so small
                // steps add up until their total passes 5: start 300, then 304 is ignored, then
                // 306 moves the view 6 pixels.
                if (HtmlModeActivity.isDragEnabled(
                        owner.controller.activity)
                        && (Math.abs(newTop - v.getTop()) > 5 || Math
                        .abs(newBottom - v.getBottom()) > 5)) {
                    // Set boundaries
                    if (newTop < 0) {
                        // Above the top edge the view is pinned at 0 and keeps its height: height
                        // 60, top 5 and diff -20 give top 0 and bottom 60.
                        newTop = 0;
                        newBottom = 0
                                + v.getHeight();
                    }
                    if (newBottom > HtmlModeActivity
                            .getMaxBottom(owner.controller.activity)) {
                        // Below the max bottom the view is pinned there: max 900, bottom 880 and
                        // diff 40 give bottom 900 and top 900 minus the height.
                        newBottom = HtmlModeActivity
                                .getMaxBottom(owner.controller.activity);
                        newTop = newBottom
                                - v.getHeight();
                    }

                    v.layout(newLeft, newTop, newRight,
                            newBottom);
                    // The top bar keeps its own horizontal bounds but takes the view's new
                    // vertical bounds, so both stay aligned.
                    HtmlModeActivity.getTopBar(
                            owner.controller.activity).layout(topBarLeft,
                            newTop, topBarRight, newBottom);

                    HtmlModeActivity.setTouchStartY(owner.controller.activity,
                            (int) event.getRawY());
                    HtmlModeActivity.setMoved(owner.controller.activity, true);
                }
                break;
            case MotionEvent.ACTION_UP:
                // On a click without dragging, show the expand panel and hide the bars
                if (!HtmlModeActivity.isDragLocked(
                        owner.controller.activity)
                        && HtmlModeActivity.getExpandPanel(owner.controller.activity).getVisibility() != View.VISIBLE) {
                    HtmlModeActivity.getExpandPanel(owner.controller.activity)
                            .setVisibility(
                                    View.VISIBLE);
                    HtmlModeActivity.getTopBar(owner.controller.activity).setVisibility(View.GONE);
                    HtmlModeActivity.getBottomBar(owner.controller.activity).setVisibility(View.GONE);
                }
                // The lock is cleared on every release, after the panel check has read it.
                HtmlModeActivity.setDragLocked(
                        owner.controller.activity, false);
                break;
        }
        return false;
    }
}
