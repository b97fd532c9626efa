package unnamed;

import android.view.View;

/** The toolbar's back button: the web view's previous page. */
final class HtmlBackClickListener implements View.OnClickListener {

    private final HtmlModeSetup setup;

    HtmlBackClickListener(HtmlModeSetup setup) {
        this.setup = setup;
    }

    @Override
    public void onClick(View view) {
        setup.controller.activity.webView.goBack();
    }
}
