/*
 * Calls the personal center view's refresh when run, so a refresh can be queued as a Runnable.
 */
package unnamed;

import cn.zhui.client3213850.view.WeShopPersonalCenterView;

/**
 * 个人中心主界面刷新类。
 */
public final class PersonalCenterRefreshTask implements Runnable {
    /**
     * 个人中心主界面
     */
    private WeShopPersonalCenterView view;

    public PersonalCenterRefreshTask(WeShopPersonalCenterView _view) {
        view = _view;
    }

    /**
     * 刷新个人中心的信息
     */
    @Override
    public final void run() {
        WeShopPersonalCenterView.refresh(view);
    }
}
