/*
 * Fetches module page data off the UI thread and stores it on ModulePageView, guarded by the
 * view's loading flag so that a run while one is active does nothing. A failed status is posted to
 * the result handler, which shows that result's actions. An exception clears the flag, dismisses
 * progress and posts an error dialog.
 */
package unnamed;

import cn.zhui.client3213850.view.ModulePageView;

public final class ModulePageFetchTask implements Runnable {
    final ModulePageView view;

    public ModulePageFetchTask(ModulePageView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        try {
            if (!ModulePageView.isLoading(this.view)) {
                ModulePageView.setLoading(this.view, true);
                ModulePageView.setPageData(this.view, ApiClient.requestModulePage(ModulePageView.getActivity(this.view),
                        ModulePageView.getModuleId(this.view), ModulePageView.getRequestParams(this.view)));
                if (!ModulePageView.getPageData(this.view).status.success) {
                    PageResult pageResult = ModulePageView.getPageData(this.view).status;
                    ModulePageView.getResultHandler(this.view).post(new ModulePageResultPoster(this, pageResult));
                } else {
                    // This branch leaves the loading flag set; ModulePageContentLoader, for native
                    // pages, and ModulePageWebViewClient, for HTML, are the places shown that
                    // clear it.
                    ModulePageView.onPageLoaded(this.view);
                    ModulePageView.getProgressDialog(this.view).dismiss();
                }
            }
        } catch (Exception error) {
            error.printStackTrace();
            ModulePageView.setLoading(this.view, false);
            ModulePageView.getProgressDialog(this.view).dismiss();
            ModulePageView.getErrorHandler(this.view).post(new ModulePageErrorDialog(this, error));
        }
    }
}
