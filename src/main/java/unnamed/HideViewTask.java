/*
 * Hides the personal center's overlay view when run.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3213850.view.WeShopPersonalCenterView;

public final class HideViewTask implements Runnable {
    /**
     * 个人中心主界面
     */
    private WeShopPersonalCenterView view;

    public HideViewTask(final WeShopPersonalCenterView _view) {
        view = _view;
    }

    @Override
    public final void run() {
        // GONE rather than INVISIBLE, so the overlay also gives up its layout space.
        WeShopPersonalCenterView.getOverlayView(view)
                .setVisibility(View.GONE);
    }

}
