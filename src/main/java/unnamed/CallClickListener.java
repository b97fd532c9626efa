/*
 * Opens the phone dialer with the number from the map card screen's current card. This happens
 * when the call button wired by MapCardLoader is tapped, and the number is read at tap time.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.zhui.client3213850.MapCardActivity;

final class CallClickListener implements View.OnClickListener {
    private MapCardLoader owner;

    CallClickListener(MapCardLoader loader) {
        this.owner = loader;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + MapCardActivity.getCard(owner.activity).phone));
        owner.activity.startActivity(intent);
    }
}
