/*
 * Seeks the activity's media player when the user drags its seek bar. Changes made from code are
 * ignored, because only user-initiated ones, where z is true, seek.
 */
package unnamed;

import android.widget.SeekBar;

import cn.zhui.client3213850.MediaPlayerActivity;

public final class MediaSeekListener implements SeekBar.OnSeekBarChangeListener {
    private MediaPlayerActivity activity;

    public MediaSeekListener(MediaPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        if (z) {
            // The bar maps linearly onto the track: progress 25 of max 100 on a 200000 ms duration
            // seeks to 50000 ms.
            MediaPlayerActivity.getMediaPlayer(activity).seekTo((int) ((((double) i) * 1.0d) / ((double) seekBar.getMax()) * ((double) MediaPlayerActivity.getMediaPlayer(activity).getDuration())));
            seekBar.setProgress(i);
        }
    }
}
