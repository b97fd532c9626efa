/*
 * Shows a loaded module page in one of two modes. When the page data carries HTML, it hides the
 * native content layout and renders the HTML in the web view. Otherwise it hides the web view,
 * applies the optional background colour and image, and hands the data to the page renderer.
 * Either way it ends by finishing the view's refresh state.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3213850.view.ModulePageView;

public final class ModulePageContentLoader implements Runnable {
    private ModulePageView view;

    public ModulePageContentLoader(ModulePageView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        // An empty html string selects native rendering.
        if (!ModulePageView.getPageData(this.view).html.equals("")) {
            ModulePageView.getContentLayout(this.view).setVisibility(View.GONE);
            ModulePageView.getWebView(this.view).setVisibility(View.VISIBLE);
            // The loading flag is not cleared in this branch; ModulePageWebViewClient clears it
            // when the page finishes loading.
            ModulePageView.getWebView(this.view).loadDataWithBaseURL(ApiConfig.getBaseUrl(ModulePageView.getActivity(this.view), ""),
                    ModulePageView.getPageData(this.view).html, "text/html", "utf-8", "");
        } else {
            ModulePageView.getWebView(this.view).setVisibility(View.GONE);
            ModulePageView.getContentLayout(this.view).setVisibility(View.VISIBLE);
            // A colour of 0 is treated as unset, so it is never applied.
            if (ModulePageView.getPageData(this.view).backgroundColor != 0) {
                ModulePageView.getContentLayout(this.view).setBackgroundColor(ModulePageView.getPageData(this.view).backgroundColor);
            }
            // Both a null and an empty URL skip the background image load.
            if (!(ModulePageView.getPageData(this.view).backgroundImageUrl == null || ModulePageView.getPageData(this.view).backgroundImageUrl.equals(""))) {
                new ContentImageLoader(ModulePageView.getActivity(this.view), ModulePageView.getContentLayout(this.view), ModulePageView.getPageData(this.view).backgroundImageUrl).execute();
            }
            ModulePageView.getPageRenderer(this.view).render(ModulePageView.getPageData(this.view), ModulePageView.getActivity(this.view));
            ModulePageView.setLoading(this.view, false);
        }
        ModulePageView.finishRefresh(this.view);
    }
}
