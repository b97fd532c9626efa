/*
 * ActionRunner posts this to the UI handler: it passes the captured PageResult to the view's
 * showResult and then marks the view finished.
 */
package unnamed;

import cn.zhui.client3213850.view.ActionView;

final class ActionSuccessRunnable implements Runnable {

    private PageResult result;
    private ActionRunner runner;

    ActionSuccessRunnable(ActionRunner runner,
            PageResult result) {
        this.runner = runner;
        this.result = result;
    }

    public final void run() {
        this.runner.actionView.showResult((this.result));
        ActionView.setFinished(this.runner.actionView, Boolean.valueOf(true));
    }
}
