/*
 * Runnable that shows the actions of a failed page result on the module page view;
 * ModulePageFetchTask posts it to the view's result handler.
 */
package unnamed;

import cn.zhui.client3213850.view.ModulePageView;

final class ModulePageResultPoster implements Runnable {
    private ModulePageFetchTask task;
    private PageResult result;

    ModulePageResultPoster(ModulePageFetchTask loadTask, PageResult pageResult) {
        this.task = loadTask;
        this.result = pageResult;
    }

    @Override
    public final void run() {
        this.task.view.showResultActions(ModulePageView.getActivity(this.task.view), this.result);
    }
}
