/*
 * Fetches the user center data for the current user and posts the result to the view's handler.
 */
package unnamed;

import cn.zhui.client3213850.view.WeShopPersonalCenterView;

public final class PersonalCenterLoadTask implements Runnable {
    final WeShopPersonalCenterView view;


    /**
     * 个人中心内容加载
     */
    public PersonalCenterLoadTask(final WeShopPersonalCenterView _view) {
        view = _view;
    }

    @Override
    public final void run() {
        try {
            UserCenterResult user_center = ApiClient
                    .loadUserCenter(WeShopPersonalCenterView.getOwnerContext(view),
                            WeShopPersonalCenterView.getCenterState(view).user.userId);
            // Only a successful status posts the result task, so on a failed status or an
            // exception the refresh header stays as it was.
            if (user_center.status.success) {
                WeShopPersonalCenterView.getHandler(view).post(
                        new PersonalCenterLoadResultTask(this,
                                user_center));
            }
        } catch (Exception e) {
            // Exceptions are only printed.
            e.printStackTrace();
        }
    }


}
