/*
 * Touch handler that drags the touched view and the bottom bar together along the vertical axis,
 * and on a release with the drag lock clear sends the web view back or asks whether to exit.
 * Press, move and release share state kept on the activity: the last touch Y, the drag lock and
 * the moved flag.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3213850.HtmlModeActivity;
import cn.zhui.client3213850.R;

final class HtmlTouchListener implements View.OnTouchListener {

    /**
     * Package-visible so ExitConfirmClickListener can reach the activity through owner.controller.
     */
    final HtmlModeSetup owner;

    HtmlTouchListener(HtmlModeSetup htmlModeSetup) {
        this.owner = htmlModeSetup;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Remember touch start point
                HtmlModeActivity.setTouchStartY(owner.controller.activity, (int) event.getRawY());
                // Lock drag panel
                HtmlModeActivity.setDragLocked(owner.controller.activity, true);

                HtmlModeActivity.setMoved(owner.controller.activity, false);
                break;
            case MotionEvent.ACTION_MOVE:
                // If pointer moved during down pressing
                int touchY = (int) event.getRawY();
                // Raw Y is measured from the screen, so the diff does not shift when the view
                // itself moves under the finger.
                int diff = touchY - HtmlModeActivity.getTouchStartY(owner.controller.activity);

                int newTop = v.getTop() + diff;
                int newLeft = v.getLeft();
                int newRight = v.getRight();
                int newBottom = v.getBottom() + diff;

                int bottomBarLeft = HtmlModeActivity.getBottomBar(owner.controller.activity).getLeft();

                int bottomBarRight = HtmlModeActivity.getBottomBar(owner.controller.activity).getRight();

                // Both distance tests equal the absolute diff, so only a move past 5 pixels
                // counts. Smaller moves keep the old start Y and add up: start 200, then 203 (diff
                // 3, ignored), then 207 (diff 7, the view moves 7 pixels and 207 becomes the
                // start).
                if (HtmlModeActivity.isDragEnabled(owner.controller.activity)
                        && (Math.abs (newTop - v.getTop()) > 5
                        || Math.abs(newBottom - v.getBottom()) > 5)) {
                    // Set boundaries
                    if (newTop < 0) {
                        // The height is kept while clamping: with height 80 and top 10, a diff of
                        // -30 gives top -20, which is clamped to top 0 and bottom 80.
                        newTop = 0;
                        newBottom = 0 + v.getHeight();
                    }
                    // The lower clamp runs second, so it wins if both apply. With max 800, bottom
                    // 790 and diff 30, the bottom becomes 820 and is clamped to 800 with top 720
                    // for height 80.
                    if (newBottom > HtmlModeActivity.getMaxBottom(owner.controller.activity)) {
                        newBottom = HtmlModeActivity.getMaxBottom(owner.controller.activity);
                        newTop = newBottom - v.getHeight();
                    }

                    v.layout(newLeft, newTop, newRight, newBottom);
                    // The bottom bar keeps its own left and right but takes the view's new top and
                    // bottom, so both move as one.
                    HtmlModeActivity.getBottomBar(owner.controller.activity).layout(bottomBarLeft,
                            newTop, bottomBarRight, newBottom);

                    // Each later move is measured from the last applied position, not from the
                    // press point.
                    HtmlModeActivity.setTouchStartY(owner.controller.activity, (int) event.getRawY());
                    HtmlModeActivity.setMoved(owner.controller.activity, true);
                }
                break;
            // On release, a drag lock that is still set is only cleared. When the lock is already
            // clear, the web view goes back if it can, or else an exit dialog is shown.
            case MotionEvent.ACTION_UP:
                // If not using drag operations, but clicking button instead
                if (HtmlModeActivity.isDragLocked(owner.controller.activity))
                    HtmlModeActivity.setDragLocked(owner.controller.activity, false);
                else {
                    // A release that has not dragged the bar is a tap. Going back consumes the
                    // event.
                    if (owner.controller.activity.webView.canGoBack()) {
                        owner.controller.activity.webView.goBack();
                        return true;
                    } else {
                        // The positive button sets the result and ends the process. The press was
                        // consumed from its start, so no click follows the dialog.
                        new AlertDialog.Builder(
                                owner.controller.activity)
                                .setIcon(
                                        R.drawable.ic_dialog_info)
                                .setTitle(
                                        R.string.HintTitle2)
                                .setMessage(R.string.web_exit_ask)
                                .setPositiveButton(
                                        R.string.ok,
                                        new ExitConfirmClickListener(this))
                                .setNegativeButton(
                                        R.string.cancel,
                                        new ExitCancelClickListener(this)).show();
                        return false;
                    }
                }
                break;
        }
        // The gesture is consumed, so a tap or a drag does not also click the button.
        return true;
    }
}
