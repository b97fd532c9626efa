/*
 * Updates the personal center after a successful load. It marks the state refreshed and rewrites
 * the pull-to-refresh header texts; when the result holds center data, it stores that data and
 * redraws.
 */
package unnamed;

import cn.zhui.client3213850.R;
import cn.zhui.client3213850.view.WeShopPersonalCenterView;

final class PersonalCenterLoadResultTask implements Runnable {
    private PersonalCenterLoadTask task;

    private UserCenterResult result;

    PersonalCenterLoadResultTask(PersonalCenterLoadTask _task,
                                 UserCenterResult _result) {
        task = _task;
        result = _result;
    }

    @Override
    public final void run() {
        WeShopPersonalCenterView.getCenterState(task.view).refreshed = true;
        // The title is the completion text, a space, then refreshCount, which is incremented
        // afterwards: a count of 3 shows as the text then 3, and leaves 4.
        WeShopPersonalCenterView.getRefreshTitleView(task.view)
                .setText(
                        WeShopPersonalCenterView.getOwnerContext(task.view).getResources()
                                .getString(
                                        R.string.pull_to_refresh_complate) + " "
                                + WeShopPersonalCenterView.getCenterState(task.view).refreshCount++);
        WeShopPersonalCenterView.getRefreshLabelView(task.view)
                .setText(WeShopPersonalCenterView.getOwnerContext(task.view)
                        .getResources()
                        .getString(R.string.pull_to_last_refresh_label));

        // A null centerData keeps the previous data and skips showData.
        if (result.centerData != null) {
            WeShopPersonalCenterView.getCenterState(task.view).centerData = result.centerData;
            WeShopPersonalCenterView.showData(task.view);
        }
    }
}
