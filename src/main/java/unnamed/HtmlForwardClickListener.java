package unnamed;

import android.view.View;

/** The toolbar's forward button: the web view's next page. */
final class HtmlForwardClickListener implements View.OnClickListener {

    private final HtmlModeSetup setup;

    HtmlForwardClickListener(HtmlModeSetup setup) {
        this.setup = setup;
    }

    @Override
    public void onClick(View view) {
        setup.controller.activity.webView.goForward();
    }
}
