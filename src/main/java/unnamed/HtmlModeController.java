package unnamed;

import android.widget.ImageView;

import cn.zhui.client3213850.HtmlModeActivity;
import cn.zhui.client3213850.R;

/**
 * Runs HTML mode's start on a worker thread: shows the config's start icon, waits until it has
 * loaded or failed, then sets the page up.
 */
public final class HtmlModeController implements Runnable {

    final HtmlModeActivity activity;

    public HtmlModeController(HtmlModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final AppConfig.Layout icon = activity.params.layout;
        if (!icon.imageUrl.equals("")) {
            activity.handler.post(new Runnable() {
                public void run() {
                    new IconLoadTask(activity, activity, (ImageView) activity.findViewById(R.id.web_html_icon),
                            icon.actions).execute(new String[] { ApiClient.resolveUrl(activity, icon.imageUrl, 0, 0) });
                }
            });
            try {
                HtmlModeActivity.getIconLatch().await();
            } catch (InterruptedException e) {
                return;
            }
        }
        activity.handler.post(new HtmlModeSetup(this));
    }
}
