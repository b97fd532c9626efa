/*
 * Prepares the HTML-mode screen. It resets the title, takes the home URL from the activity's
 * params, and binds the toolbar and its image buttons. When the toolbar is shown it attaches
 * click, touch and drag listeners; otherwise it hides those controls. It then configures the
 * WebView and loads the URL. Each listener and client created here receives this object and
 * reaches the activity through controller.
 */
package unnamed;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.zhui.client3213850.HtmlModeActivity;
import cn.zhui.client3213850.JavascriptInterface;
import cn.zhui.client3213850.R;

final class HtmlModeSetup implements Runnable {
    final HtmlModeController controller;

    HtmlModeSetup(HtmlModeController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        controller.activity.title = "";
        // url is set first so that the final loadUrl and the debug log both use the home URL.
        controller.activity.url = controller.activity.params.homeUrl;
        HtmlModeActivity.bindToolbar(controller.activity, (LinearLayout) controller.activity.findViewById(R.id.layout_toolbar));
        HtmlModeActivity.bindBackButton(controller.activity, (ImageView) controller.activity.findViewById(R.id.close_button));
        HtmlModeActivity.bindForwardButton(controller.activity, (ImageView) controller.activity.findViewById(R.id.goupper_button));
        HtmlModeActivity.bindRefreshButton(controller.activity, (ImageView) controller.activity.findViewById(R.id.close_button_second));
        HtmlModeActivity.bindHomeButton(controller.activity, (ImageView) controller.activity.findViewById(R.id.gomenu_button));
        HtmlModeActivity.bindCloseButton(controller.activity, (ImageView) controller.activity.findViewById(R.id.reload_button));
        HtmlModeActivity.bindMenuButton(controller.activity, (ImageView) controller.activity.findViewById(R.id.currentSelectedImageView));
        // The view stored by bindCloseButton is hidden whichever branch below runs.
        HtmlModeActivity.getCloseButton(controller.activity).setVisibility(View.GONE);
        // When showToolbar is false, no listeners are attached. Instead the refresh button, drag
        // handle and footer are hidden.
        if (controller.activity.params.showToolbar) {
            // The menu button and the refresh button both receive an HtmlExitClickListener.
            HtmlModeActivity.getMenuButton(controller.activity).setOnClickListener(new HtmlExitClickListener(this));
            HtmlModeActivity.getBackButton(controller.activity).setOnClickListener(new HtmlBackClickListener(this));
            HtmlModeActivity.getForwardButton(controller.activity).setOnClickListener(new HtmlForwardClickListener(this));
            HtmlModeActivity.getRefreshButton(controller.activity).setOnClickListener(new HtmlExitClickListener(this));
            HtmlModeActivity.getRefreshButton(controller.activity).setOnTouchListener(new HtmlTouchListener(this));
            HtmlModeActivity.getDragHandle(controller.activity).setOnTouchListener(new ToolbarDragListener(this));
        } else {
            HtmlModeActivity.getRefreshButton(controller.activity).setVisibility(View.GONE);
            HtmlModeActivity.getDragHandle(controller.activity).setVisibility(View.GONE);
            HtmlModeActivity.getFooterView(controller.activity).setVisibility(View.GONE);
        }
        // The WebView is looked up after the toolbar wiring, and everything from here up to
        // loadUrl configures it before the first page loads.
        controller.activity.webView = (WebView) controller.activity.findViewById(R.id.ui_web_view);
        controller.activity.webView.getSettings().setJavaScriptEnabled(true);
        controller.activity.webView.getSettings().setSaveFormData(false);
        controller.activity.webView.getSettings().setSavePassword(false);
        controller.activity.webView.getSettings().setSupportZoom(false);
        controller.activity.webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        controller.activity.webView.requestFocus(View.FOCUS_DOWN);
        controller.activity.webView.getSettings().setDatabaseEnabled(true);
        controller.activity.webView.getSettings().setDomStorageEnabled(true);
        // The chrome client wraps a plain WebChromeClient and is given this setup object.
        controller.activity.webView.setWebChromeClient(new FileChooserChromeClient(this, new WebChromeClient()));
        controller.activity.webView.setOnTouchListener(new TouchFocusListener(this));
        controller.activity.webView.setDownloadListener(new HtmlDownloadListener(this));
        controller.activity.webView.getSettings().setSupportMultipleWindows(false);
        controller.activity.webView.getSettings().setUseWideViewPort(true);
        controller.activity.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        controller.activity.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // The JavascriptInterface, built with the activity, is exposed to page scripts under the
        // name "zhuievent".
        controller.activity.webView.addJavascriptInterface(new JavascriptInterface(controller.activity), "zhuievent");
        controller.activity.webView.setWebViewClient(new HtmlWebViewClient(this));
        // Network images are blocked for this load; the WebView fetches none from the network
        // until this setting is turned off again.
        controller.activity.webView.getSettings().setBlockNetworkImage(true);
        controller.activity.webView.loadUrl(controller.activity.url);
        ApiClient.logDebug("AppDebug", controller.activity.url);
    }
}
