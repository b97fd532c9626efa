package cn.zhui.client3213850.view;

import android.app.Activity;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.GridView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import unnamed.ImageLoader;
import unnamed.MenuBarHideListener;
import unnamed.MenuBarShowListener;
import unnamed.MenuItemAdapter;

/**
 * The menu bar of a screen: a grid of entries (Home, back, refresh, then the screen's items)
 * that fades in and out.
 */
public class BaseMenuBar extends LinearLayout {

    /** What the refresh entry (type 102) runs. */
    public interface MenuAction {
        void execute();
    }

    private final ImageLoader imageLoader = new ImageLoader();
    private final MenuAction menuAction;
    private boolean visible;
    private boolean animating;

    public BaseMenuBar(Activity activity, ArrayList items, String title, MenuAction menuAction) {
        super(activity);
        this.menuAction = menuAction;
        GridView grid = new GridView(activity);
        grid.setNumColumns(4);
        grid.setAdapter(new MenuItemAdapter(this, activity, items, title));
        addView(grid, new LayoutParams(-1, -2));
        setBackgroundColor(0xE0333333);
        setVisibility(GONE);
    }

    /** Shows a hidden bar or hides a shown one; a running animation is let finish. */
    public void toggle() {
        if (animating) {
            return;
        }
        Animation animation;
        if (visible) {
            animation = new AlphaAnimation(1.0F, 0.0F);
            animation.setAnimationListener(new MenuBarHideListener(this));
        } else {
            animation = new AlphaAnimation(0.0F, 1.0F);
            animation.setAnimationListener(new MenuBarShowListener(this));
            setVisibility(VISIBLE);
        }
        animation.setDuration(200);
        startAnimation(animation);
    }

    public static ImageLoader getImageLoader(BaseMenuBar bar) {
        return bar.imageLoader;
    }

    public static MenuAction getMenuAction(BaseMenuBar bar) {
        return bar.menuAction;
    }

    public static void setAnimating(BaseMenuBar bar, boolean animating) {
        bar.animating = animating;
    }

    /** Set when a fade ends: a faded-out bar is gone. */
    public static void setVisible(BaseMenuBar bar, boolean visible) {
        bar.visible = visible;
        bar.setVisibility(visible ? VISIBLE : GONE);
    }
}
