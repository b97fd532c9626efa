/*
 * Update callback that reloads the module page through ModulePageView.reloadPage each time it is
 * invoked.
 */
package unnamed;

import cn.zhui.client3213850.view.ModulePageView;

public final class ModulePageReloadCallback implements UpdateCallback {
    private ModulePageView view;

    public ModulePageReloadCallback(ModulePageView view) {
        this.view = view;
    }

    @Override
    public final void onCallback() {
        ModulePageView.reloadPage(view);
    }
}
