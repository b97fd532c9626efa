/*
 * Builds a full-screen album. onCreate sizes images to the screen, wraps an AlbumLayout in a
 * TouchView and makes this the app's current activity. The gallery, index text, adapter and
 * picture list live in private fields that other code reaches through the static accessors. The
 * TouchView sees horizontal drags before the album does.
 */
package cn.zhui.client3213850;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.TextView;

import java.util.ArrayList;

import unnamed.AlbumAdapter;
import unnamed.AlbumLayout;
import unnamed.ImageLoader;

/**
 * The pictures of the extra "piclist" in a gallery, with "i/N" under them. On the first
 * picture a swipe to the right closes the album.
 */
public class AlbumActivity extends Activity {

    public ImageLoader imageLoader = new ImageLoader();
    public Bitmap defaultImage;
    public int imageWidth;
    public int imageHeight;
    public TouchView touchView;

    private String[] picList;
    private Gallery gallery;
    private TextView indexText;
    private AlbumAdapter albumAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.currentActivity = this;
        imageWidth = getResources().getDisplayMetrics().widthPixels;
        // Height is three quarters of the width, multiplied first so integer division loses least:
        // a 1080-pixel screen gives 1080 * 3 / 4 = 810.
        imageHeight = imageWidth * 3 / 4;
        defaultImage = BitmapFactory.decodeResource(getResources(), R.drawable.icon);
        touchView = new TouchView(this);
        touchView.addView(new AlbumLayout(this, this));
        setContentView(touchView);
    }

    /** The title bar shows the title, or the app's name without one. */
    public void initHeader(String title, ArrayList items) {
        setTitle(title == null ? getString(R.string.app_name) : title);
    }

    /**
     * Static accessors for the private album state; they neither copy nor check their values.
     */
    public static String[] getPicList(AlbumActivity activity) {
        return activity.picList;
    }

    public static void setPicList(AlbumActivity activity, String[] picList) {
        activity.picList = picList;
    }

    public static Gallery getGallery(AlbumActivity activity) {
        return activity.gallery;
    }

    public static void setGallery(AlbumActivity activity, Gallery gallery) {
        activity.gallery = gallery;
    }

    public static TextView getIndexText(AlbumActivity activity) {
        return activity.indexText;
    }

    public static void setIndexText(AlbumActivity activity, TextView indexText) {
        activity.indexText = indexText;
    }

    public static AlbumAdapter getAlbumAdapter(AlbumActivity activity) {
        return activity.albumAdapter;
    }

    public static void setAlbumAdapter(AlbumActivity activity, AlbumAdapter albumAdapter) {
        activity.albumAdapter = albumAdapter;
    }

    /** Holds the album; while touchable, a swipe to the right closes it. */
    public final class TouchView extends FrameLayout {

        /**
         * Starts true, so until setTouchable(false) is called any qualifying drag closes the
         * album.
         */
        private boolean touchable = true;
        private float downX;

        TouchView(Context context) {
            super(context);
        }

        public void setTouchable(boolean touchable) {
            this.touchable = touchable;
        }

        /**
         * Sees each gesture before the album. The down event only records downX and returns false,
         * so the child still gets it. A move closes the activity and takes the gesture once the
         * finger is more than a quarter of the width to the right of its start, e.g. over 270
         * pixels on a 1080-pixel view. Leftward moves give a negative distance and never close it.
         */
        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                downX = event.getX();
            } else if (touchable && event.getAction() == MotionEvent.ACTION_MOVE
                    && event.getX() - downX > getWidth() / 4) {
                finish();
                return true;
            }
            return false;
        }
    }
}
