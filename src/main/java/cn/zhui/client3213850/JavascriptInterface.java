package cn.zhui.client3213850;

import unnamed.AppConfig;
import unnamed.ActionLauncher;

/** The "zhuievent" object of HTML-mode pages. */
public class JavascriptInterface {

    private final HtmlModeActivity activity;

    public JavascriptInterface(HtmlModeActivity activity) {
        this.activity = activity;
    }

    /** Opens config item index, as an "action:index" link does; other numbers open nothing. */
    @android.webkit.JavascriptInterface
    public void openItem(final int index) {
        activity.handler.post(new Runnable() {
            public void run() {
                AppConfig config = activity.params;
                if (index >= 0 && index < config.items.size()) {
                    ActionLauncher.launch(activity, config.items.get(index), null);
                }
            }
        });
    }
}
