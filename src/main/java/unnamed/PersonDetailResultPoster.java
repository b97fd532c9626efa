/*
 * Runnable that shows the actions of a failed person detail result on the page view;
 * PersonDetailLoadTask posts it to the view's UI handler.
 */
package unnamed;

import cn.zhui.client3213850.view.PersonDetailPageView;

final class PersonDetailResultPoster implements Runnable {
    private PersonDetailLoadTask task;
    private PageResult result;

    PersonDetailResultPoster(PersonDetailLoadTask loadTask, PageResult pageResult) {
        this.task = loadTask;
        this.result = pageResult;
    }

    @Override
    public final void run() {
        this.task.view.showResultActions(PersonDetailPageView.getActivity(this.task.view), this.result);
    }
}
