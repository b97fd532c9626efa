/*
 * Load callback that ends the module page's refresh state through ModulePageView.finishRefresh
 * when invoked.
 */
package unnamed;

import cn.zhui.client3213850.view.ModulePageView;

public final class ModulePageRefreshCallback implements LoadCallback {
    private ModulePageView view;

    public ModulePageRefreshCallback(ModulePageView view) {
        this.view = view;
    }

    @Override
    public final void onCallback() {
        ModulePageView.finishRefresh(view);
    }
}
