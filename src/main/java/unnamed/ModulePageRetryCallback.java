/*
 * Update callback that reloads the module page via ModulePageView.reloadPage whenever invoked.
 */
package unnamed;

import cn.zhui.client3213850.view.ModulePageView;

public final class ModulePageRetryCallback implements UpdateCallback {
    private ModulePageView view;

    public ModulePageRetryCallback(ModulePageView view) {
        this.view = view;
    }

    @Override
    public final void onCallback() {
        ModulePageView.reloadPage(view);
    }
}
