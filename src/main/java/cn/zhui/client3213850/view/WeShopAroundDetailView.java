/*
 * Lays out a nearby shop's details from top to bottom: a logo, seven text lines and a web view
 * that takes the remaining height. setData stores the activity and the info, resolves the info's
 * web address, runs a DetailInfoUpdater on the calling thread and makes the phone line dial. The
 * updater and the listener reach the widgets through the static getters; the view itself fills in
 * no text.
 */
package cn.zhui.client3213850.view;

import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3213850.BaseActivity;
import unnamed.AroundDetailInfo;
import unnamed.ApiClient;
import unnamed.DetailInfoUpdater;
import unnamed.DialClickListener;
import unnamed.JsAlertChromeClient;

/** A nearby shop: logo, name and badge, hours, texts, the phone (a tap dials) and its web page. */
public class WeShopAroundDetailView extends LinearLayout {

    private BaseActivity activity;
    private AroundDetailInfo detailInfo;
    private final ImageView logoImage;
    private final TextView nameText, badgeText, hoursText, subtitleText, descriptionText, phoneText, extraText;
    private final WebView webView;

    public WeShopAroundDetailView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        logoImage = new ImageView(context);
        addView(logoImage);
        // text() appends in call order, so these assignments fix the vertical order: name, badge,
        // hours, subtitle, description, phone, extra.
        nameText = text();
        badgeText = text();
        hoursText = text();
        subtitleText = text();
        descriptionText = text();
        phoneText = text();
        extraText = text();
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        // JsAlertChromeClient is given this view and a plain WebChromeClient.
        webView.setWebChromeClient(new JsAlertChromeClient(this, new WebChromeClient()));
        // Height 0 with weight 1: the web view takes whatever the logo and texts leave.
        addView(webView, new LayoutParams(-1, 0, 1));
    }

    private TextView text() {
        TextView text = new TextView(getContext());
        // Each new TextView is added at once, so the order of the calls in the constructor is the
        // order on screen.
        addView(text);
        return text;
    }

    public void setData(BaseActivity activity, AroundDetailInfo info) {
        this.activity = activity;
        // webUrl must be non-null here. An empty one is kept as it is; any other is replaced, in
        // the info object itself, by ApiClient.resolveUrl's result with both numbers 0.
        if (!info.webUrl.equals("")) {
            info.webUrl = ApiClient.resolveUrl(activity, info.webUrl, 0, 0);
        }
        // Stored before the updater runs, so getDetailInfo returns this info during that run.
        detailInfo = info;
        // run() is called directly, not posted, so it completes on the caller's thread before
        // setData goes on.
        new DetailInfoUpdater(this).run();
        // The dial listener holds this info object.
        phoneText.setOnClickListener(new DialClickListener(this, info));
    }

    public static BaseActivity getActivity(WeShopAroundDetailView view) {
        return view.activity;
    }

    public static AroundDetailInfo getDetailInfo(WeShopAroundDetailView view) {
        return view.detailInfo;
    }

    public static TextView getNameText(WeShopAroundDetailView view) {
        return view.nameText;
    }

    public static TextView getHoursText(WeShopAroundDetailView view) {
        return view.hoursText;
    }

    public static TextView getDescriptionText(WeShopAroundDetailView view) {
        return view.descriptionText;
    }

    public static TextView getSubtitleText(WeShopAroundDetailView view) {
        return view.subtitleText;
    }

    public static TextView getPhoneText(WeShopAroundDetailView view) {
        return view.phoneText;
    }

    public static TextView getExtraText(WeShopAroundDetailView view) {
        return view.extraText;
    }

    public static TextView getBadgeText(WeShopAroundDetailView view) {
        return view.badgeText;
    }

    public static ImageView getLogoImage(WeShopAroundDetailView view) {
        return view.logoImage;
    }

    public static WebView getWebView(WeShopAroundDetailView view) {
        return view.webView;
    }
}
