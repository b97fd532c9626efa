/*
 * Opens the phone dialer with the shop's number from the detail record captured at construction;
 * an empty number makes the tap do nothing.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.zhui.client3213850.view.WeShopAroundDetailView;

public final class DialClickListener implements View.OnClickListener {
    private WeShopAroundDetailView view;
    private AroundDetailInfo info;

    public DialClickListener(WeShopAroundDetailView view, AroundDetailInfo detailInfo) {
        this.view = view;
        this.info = detailInfo;
    }

    @Override
    public final void onClick(View v) {
        if (!info.phone.equals("")) {
            // DIAL only fills in the number in the dialer; the user still places the call.
            Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + info.phone));
            // NEW_TASK lets the dialer open in its own task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            WeShopAroundDetailView.getActivity(this.view).startActivity(intent);
        }
    }
}
