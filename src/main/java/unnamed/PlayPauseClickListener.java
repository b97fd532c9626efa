/*
 * Play/pause toggle for the media activity. The player's playing state picks the action, and the
 * button then shows the icon for the next tap: play while paused and pause while playing. In both
 * branches the image is set before the player call.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3213850.MediaPlayerActivity;
import cn.zhui.client3213850.R;

public final class PlayPauseClickListener implements View.OnClickListener {

    private MediaPlayerActivity activity;

    public PlayPauseClickListener(MediaPlayerActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View v) {
        if (MediaPlayerActivity.getMediaPlayer(activity).isPlaying()) {
            MediaPlayerActivity.getPlayPauseButton(activity).setImageResource(R.drawable.web_media_play);
            MediaPlayerActivity.getMediaPlayer(activity).pause();
        } else {
            MediaPlayerActivity.getPlayPauseButton(activity).setImageResource(R.drawable.web_media_pause);

            // Playing
            MediaPlayerActivity.getMediaPlayer(activity).start();
        }
    }
}
