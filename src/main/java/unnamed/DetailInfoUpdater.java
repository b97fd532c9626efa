/*
 * Copies a loaded shop detail record into the widgets of WeShopAroundDetailView; it touches views,
 * so it must run on the UI thread. Nothing happens while the detail is null. Each text field is
 * checked against the empty string. Some fields fall back to a fixed text or a resource when
 * empty, while others leave their widget as it was.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3213850.R;
import cn.zhui.client3213850.view.WeShopAroundDetailView;

public final class DetailInfoUpdater implements Runnable {
    private WeShopAroundDetailView view;

    public DetailInfoUpdater(WeShopAroundDetailView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        if (WeShopAroundDetailView.getDetailInfo(view) != null) {
            // A non-empty name sets both the name label and the header title; an empty one sets
            // the window title from a resource and leaves the label unchanged.
            if (!WeShopAroundDetailView.getDetailInfo(view).name.equals("")) {
                WeShopAroundDetailView.getNameText(view).setText(WeShopAroundDetailView.getDetailInfo(view).name);
                WeShopAroundDetailView.getActivity(view).setHeaderTitle(WeShopAroundDetailView.getDetailInfo(view).name);
            } else {
                WeShopAroundDetailView.getActivity(view).setTitle(R.string.Title_NoShopName);
            }
            // An empty logo URL skips loading, so the logo view keeps whatever it showed before.
            if (!WeShopAroundDetailView.getDetailInfo(view).logoUrl.equals("")) {
                WeShopAroundDetailView.getActivity(view).imageLoader.loadImage(WeShopAroundDetailView.getActivity(view), WeShopAroundDetailView.getDetailInfo(view).logoUrl, WeShopAroundDetailView.getLogoImage(view), null, 70,
                        70, null, 0);
            }
            // The hours line always gets the same fixed prefix; an empty value gets a fixed
            // placeholder after it.
            if (!WeShopAroundDetailView.getDetailInfo(view).businessHours.equals("")) {
                WeShopAroundDetailView.getHoursText(view).setText("营业时间: " + WeShopAroundDetailView.getDetailInfo(view).businessHours);
            } else {
                WeShopAroundDetailView.getHoursText(view).setText("营业时间: 暂无");
            }
            if (!WeShopAroundDetailView.getDetailInfo(view).description.equals("")) {
                WeShopAroundDetailView.getDescriptionText(view).setText(WeShopAroundDetailView.getDetailInfo(view).description);
            }
            if (!WeShopAroundDetailView.getDetailInfo(view).subtitle.equals("")) {
                WeShopAroundDetailView.getSubtitleText(view).setText(WeShopAroundDetailView.getDetailInfo(view).subtitle);
            }
            // An empty phone shows a resource text instead; DialClickListener does nothing for the
            // same empty value.
            if (!WeShopAroundDetailView.getDetailInfo(view).phone.equals("")) {
                WeShopAroundDetailView.getPhoneText(view).setText(WeShopAroundDetailView.getDetailInfo(view).phone);
            } else {
                WeShopAroundDetailView.getPhoneText(view).setText(R.string.text_ContactNoNumber);
            }
            // The web view loads only when a URL is present and is not cleared otherwise.
            if (!WeShopAroundDetailView.getDetailInfo(view).webUrl.equals("")) {
                WeShopAroundDetailView.getWebView(view).loadUrl(WeShopAroundDetailView.getDetailInfo(view).webUrl);
            }
            if (!WeShopAroundDetailView.getDetailInfo(view).extraInfo.equals("")) {
                WeShopAroundDetailView.getExtraText(view).setText(WeShopAroundDetailView.getDetailInfo(view).extraInfo);
            }
            // Only badge type 1 shows the badge, with fixed text on the red1 background; any other
            // value hides it with INVISIBLE, which keeps its layout space.
            switch (WeShopAroundDetailView.getDetailInfo(view).badgeType) {
                case 1:
                    WeShopAroundDetailView.getBadgeText(view).setText("折");
                    WeShopAroundDetailView.getBadgeText(view).setBackgroundColor(
                            view.getResources().getColor(R.color.red1));
                    break;
                default:
                    WeShopAroundDetailView.getBadgeText(view).setVisibility(View.INVISIBLE);
                    break;
            }
        }
    }
}
