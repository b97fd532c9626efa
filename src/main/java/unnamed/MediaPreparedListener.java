/*
 * Runs when the player is ready: swaps the loading view for the time text, sets the title, starts
 * playback, then schedules ProgressTimerTask every second after a one-second delay. The activity
 * field is package-visible because ProgressTimerTask and ProgressUpdateTask reach the activity
 * through this listener.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.View;

import cn.zhui.client3213850.MediaPlayerActivity;

import java.util.concurrent.TimeUnit;

public final class MediaPreparedListener implements MediaPlayer.OnPreparedListener {

    final MediaPlayerActivity activity;

    public MediaPreparedListener(MediaPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        // Hide loading symbol
        MediaPlayerActivity.getLoadingView(activity).setVisibility(View.GONE);
        // Show playback time
        MediaPlayerActivity.getTimeText(activity).setVisibility(View.VISIBLE);

        // The title is the fixed text film, not read from the media.
        MediaPlayerActivity.getTitleText(activity).setText("film");

        // Start playing!
        mediaPlayer.start();

        // Setup timer and schedule proc
        MediaPlayerActivity.getScheduler(activity).scheduleAtFixedRate(
                new ProgressTimerTask(this),
                1000L, 1000L, TimeUnit.MILLISECONDS);

    }
}
