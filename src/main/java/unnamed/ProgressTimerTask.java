/*
 * MediaPreparedListener schedules this task each second. It posts a ProgressUpdateTask to the
 * activity's handler, so the views are changed on the handler's thread, not the scheduler's.
 */
package unnamed;

import cn.zhui.client3213850.MediaPlayerActivity;

final class ProgressTimerTask implements Runnable {

    final MediaPreparedListener parent;

    ProgressTimerTask(MediaPreparedListener mediaPreparedListener) {
        this.parent = mediaPreparedListener;
    }
    @Override
    public final void run() {
        MediaPlayerActivity.getHandler(parent.activity)
                .post(new ProgressUpdateTask(this));
    }
}
