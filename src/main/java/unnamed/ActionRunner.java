/*
 * Performs an ActionView's request off the UI thread. It calls ApiClient.requestPage with the
 * view's stored parameters, stores the response on the view, dismisses the progress dialog and
 * then reports the outcome. Any exception is handed to an ActionErrorDialog posted to the view's
 * handler.
 */
package unnamed;

import cn.zhui.client3213850.view.ActionView;

public final class ActionRunner implements Runnable {

    final ActionView actionView;

    public ActionRunner(ActionView actionView) {
        this.actionView = actionView;
    }

    public final void run() {
        try {
            ActionView.setResponse(this.actionView, ApiClient.requestPage(
                    ActionView.getActivity(this.actionView),
                    ActionView.getParams(this.actionView).url,
                    ActionView.getParams(this.actionView).method,
                    ActionView.getParams(this.actionView).args,
                    ActionView.getParams(this.actionView).cache,
                    ActionView.getParams(this.actionView), false));
            ActionView.getProgressDialog(this.actionView).dismiss();
            // If the result's success flag is false, the result is passed to ActionSuccessRunnable
            // and shown on the handler's thread; otherwise onSuccess runs here on the worker
            // thread and the view is marked finished.
            if (!ActionView.getResponse(this.actionView).result.success) {
                PageResult result = ActionView.getResponse(this.actionView).result;
                this.actionView.handler.post(new ActionSuccessRunnable(this,
                        result));
            } else {
                ActionView.onSuccess(this.actionView);
                ActionView.setFinished(this.actionView, Boolean.valueOf(true));
            }
        } catch (Exception e) {
            // The progress dialog is also dismissed on failure, before the error dialog is posted,
            // so the two never show together.
            ActionView.getProgressDialog(this.actionView).dismiss();
            this.actionView.handler.post(new ActionErrorDialog(this, e));
        }
    }
}
