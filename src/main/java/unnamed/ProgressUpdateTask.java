/*
 * Refreshes the playback time text and the progress bar from the player, and does nothing while
 * playback is paused or stopped.
 */
package unnamed;

import cn.zhui.client3213850.MediaPlayerActivity;

final class ProgressUpdateTask implements Runnable {

    private ProgressTimerTask parent;
    ProgressUpdateTask(ProgressTimerTask progressTimerTask) {
        this.parent = progressTimerTask;
    }

    @Override
    public final void run() {

        if (MediaPlayerActivity.getMediaPlayer(parent.parent.activity)
                .isPlaying()) {
            // The position is read as a float, so the division below is done in floating point and
            // does not truncate to zero before scaling.
            float currentPosition = MediaPlayerActivity.getMediaPlayer(
                    parent.parent.activity).getCurrentPosition();
            int duration = MediaPlayerActivity
                    .getMediaPlayer(parent.parent.activity).getDuration();

            MediaPlayerActivity.getTimeText(parent.parent.activity).setText(
                    MediaPlayerActivity.formatTime((int) currentPosition)
                            + " / "
                            + MediaPlayerActivity.formatTime(duration));

            // The share of the duration is scaled to the bar's maximum: 30000 ms of 120000 ms with
            // a maximum of 100 gives 25.
            MediaPlayerActivity.getProgressBar(parent.parent.activity)
                    .setProgress(
                            (int) (currentPosition
                                    / duration * MediaPlayerActivity
                                    .getProgressBar(parent.parent.activity)
                                    .getMax()));
        }
    }
}
