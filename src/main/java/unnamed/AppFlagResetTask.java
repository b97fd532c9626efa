/*
 * Runnable that, when run, sets the given application's loaded flag to false through
 * MyApplication.setLoaded.
 */
package unnamed;

import cn.zhui.client3213850.MyApplication;

public final class AppFlagResetTask implements Runnable {

    private MyApplication application;

    public AppFlagResetTask(MyApplication application) {
        this.application = application;
    }

    @Override
    public void run() {
        MyApplication.setLoaded(application, false);
    }
}
