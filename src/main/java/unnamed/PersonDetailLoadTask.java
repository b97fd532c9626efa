/*
 * Loads person detail data off the UI thread and stores it on PersonDetailPageView, guarded by the
 * view's loading flag so that a run while one is active does nothing. A failed result status is
 * posted to the UI handler to show its actions. Success shows the content, clears the flag and
 * dismisses progress. An exception clears the flag and posts an error dialog.
 */
package unnamed;

import cn.zhui.client3213850.view.PersonDetailPageView;

public final class PersonDetailLoadTask implements Runnable {
    final PersonDetailPageView view;

    public PersonDetailLoadTask(PersonDetailPageView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        if (!PersonDetailPageView.isLoading(this.view)) {
            PersonDetailPageView.setLoading(this.view, true);
            ApiClient.logDebug("ZhuiDebug", "StartLoadingHtml");
            try {
                // Module id, person id and params come from the view's page info; the remaining
                // arguments are the same fixed values on every call.
                PersonDetailPageView.setPersonData(this.view,
                        ApiClient.requestPersonDetail(PersonDetailPageView.getActivity(this.view), PersonDetailPageView.getPageInfo(this.view).moduleId, PersonDetailPageView.getPageInfo(this.view).personId, "", PersonDetailPageView.getPageInfo(this.view).requestParams,
                                1, 0, "", "", 200, PersonDetailPageView.getPageInfo(this.view), true));
                ApiClient.logDebug("ZhuiDebug", "EndLoadingHtml");
                if (!PersonDetailPageView.getPersonData(this.view).result.success) {
                    PageResult pageResult = PersonDetailPageView.getPersonData(this.view).result;
                    PersonDetailPageView.getUiHandler(this.view).post(new PersonDetailResultPoster(this, pageResult));
                } else {
                    // showContent is called here on the worker thread, with the activity and the
                    // detail's content.
                    PersonDetailPageView.showContent(this.view, PersonDetailPageView.getActivity(this.view), PersonDetailPageView.getPersonData(this.view).detail.content);
                    PersonDetailPageView.setLoading(this.view, false);
                    PersonDetailPageView.getProgressDialog(this.view).dismiss();
                }
            } catch (Exception exception) {
                exception.printStackTrace();
                // The flag is cleared before the error dialog is posted, so a run started by its
                // retry button is not skipped.
                PersonDetailPageView.setLoading(this.view, false);
                PersonDetailPageView.getProgressDialog(this.view).dismiss();
                PersonDetailPageView.getUiHandler(this.view).post(new PersonDetailErrorDialog(this, exception));
            }
        }
    }
}
