/*
 * Plays the stream named by the extra "SourceID" on a SurfaceView. onCreate wires the widgets and
 * listeners, resolves the id to a URL through ApiClient and starts an asynchronous prepare; the
 * prepared listener is called once the player is ready. The surface callbacks attach and detach
 * the player's display as the surface comes and goes. The static getters give the listener classes
 * the player, the main-thread handler, the scheduler and the widgets, and onDestroy stops the
 * scheduler before releasing the player.
 */
package cn.zhui.client3213850;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import unnamed.ApiClient;
import unnamed.CloseClickListener;
import unnamed.MediaPreparedListener;
import unnamed.MediaSeekListener;
import unnamed.PlayPauseClickListener;

/**
 * Plays the media of the extra "SourceID": loading until prepared, then the time and progress
 * each second, a seek bar, play/pause and close.
 */
public class MediaPlayerActivity extends Activity implements SurfaceHolder.Callback {

    /**
     * Bound to the main looper, so work posted from the scheduler's thread runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single background thread for timed tasks, created with the activity and stopped in
     * onDestroy.
     */
    private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    /**
     * One player for the screen's whole life, created with the activity and released in onDestroy.
     */
    private final MediaPlayer player = new MediaPlayer();
    private View loadingView;
    private TextView timeText;
    private TextView titleText;
    private SeekBar progressBar;
    private ImageView playPauseButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Marks this screen as the one in front, for dialogs shown app-wide.
        MyApplication.currentActivity = this;
        setContentView(R.layout.web_media_player);
        loadingView = findViewById(R.id.web_media_loading);
        timeText = (TextView) findViewById(R.id.web_media_time);
        titleText = (TextView) findViewById(R.id.web_media_title);
        progressBar = (SeekBar) findViewById(R.id.web_media_seek);
        playPauseButton = (ImageView) findViewById(R.id.web_media_play);
        progressBar.setOnSeekBarChangeListener(new MediaSeekListener(this));
        playPauseButton.setOnClickListener(new PlayPauseClickListener(this));
        findViewById(R.id.web_media_close).setOnClickListener(new CloseClickListener(this));
        ((SurfaceView) findViewById(R.id.web_media_surface)).getHolder().addCallback(this);
        // Registered before prepareAsync, so the prepared event cannot come before a listener is
        // set.
        player.setOnPreparedListener(new MediaPreparedListener(this));
        try {
            // Both sizes are passed as 0. If setDataSource throws, prepareAsync is skipped.
            player.setDataSource(ApiClient.resolveUrl(this, getIntent().getStringExtra("SourceID"), 0, 0));
            player.prepareAsync();
        } catch (Exception e) {
            // A failure to set the source or start preparing is logged, and the loading view, cast
            // to a TextView, then shows the network error text.
            ApiClient.logMessage("media: " + e);
            ((TextView) loadingView).setText(R.string.network_error);
        }
    }

    @Override
    protected void onDestroy() {
        // The scheduler stops first, so no timed task touches the player after release;
        // shutdownNow also interrupts a running task.
        scheduler.shutdownNow();
        player.release();
        super.onDestroy();
    }

    public void surfaceCreated(SurfaceHolder holder) {
        player.setDisplay(holder);
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        // Detaches the player from a surface that is going away.
        player.setDisplay(null);
    }

    /** Minutes and seconds, e.g. 75000 ms as "01:15". */
    public static String formatTime(int millis) {
        // Minutes are not wrapped at 60, and seconds are taken modulo 60: 3,725,000 ms gives 62
        // minutes and 3725 % 60 = 5 seconds, shown as "62:05".
        return String.format("%02d:%02d", millis / 60000, millis / 1000 % 60);
    }

    public static MediaPlayer getMediaPlayer(MediaPlayerActivity activity) {
        return activity.player;
    }

    public static Handler getHandler(MediaPlayerActivity activity) {
        return activity.handler;
    }

    public static ScheduledExecutorService getScheduler(MediaPlayerActivity activity) {
        return activity.scheduler;
    }

    public static View getLoadingView(MediaPlayerActivity activity) {
        return activity.loadingView;
    }

    public static TextView getTimeText(MediaPlayerActivity activity) {
        return activity.timeText;
    }

    public static TextView getTitleText(MediaPlayerActivity activity) {
        return activity.titleText;
    }

    public static SeekBar getProgressBar(MediaPlayerActivity activity) {
        return activity.progressBar;
    }

    public static ImageView getPlayPauseButton(MediaPlayerActivity activity) {
        return activity.playPauseButton;
    }
}
