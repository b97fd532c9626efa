/*
 * Click handler for the loaded icon. When the task has at least one item, it launches the first
 * one, cancels the pending hide runnable and hides the overlay at once. An empty list does
 * nothing.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3213850.HtmlModeActivity;

final class IconClickListener implements View.OnClickListener {
    private IconLoadTask task;

    IconClickListener(IconLoadTask iconLoadTask) {
        this.task = iconLoadTask;
    }

    @Override
    public void onClick(View view) {
        if (task.items.size() > 0) {
            ActionLauncher.launch(task.activity,
                    (ActionItem) task.items.get(0), null);

            task.activity.handler.removeCallbacks(HtmlModeActivity.getHideRunnable(task.activity));
            HtmlModeActivity.getOverlayView(task.activity).setVisibility(View.GONE);
        }
    }
}
