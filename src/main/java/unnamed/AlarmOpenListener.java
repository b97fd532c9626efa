/*
 * Opens the main activity with the alarm's data when the dialog button is pressed, then closes the
 * alert. The six AlarmInfo values are copied into one Bundle under fixed string keys and attached
 * as the intent's extras.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import cn.zhui.client3213850.AlarmAlert;
import cn.zhui.client3213850.main;

public final class AlarmOpenListener implements DialogInterface.OnClickListener {
    private AlarmAlert alert;
    private AlarmInfo info;

    public AlarmOpenListener(AlarmAlert alert, AlarmInfo info) {
        this.alert = alert;
        this.info = info;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent i = new Intent(alert, main.class);
        // The new-task flag has main started as the start of a task rather than simply on top of
        // the alert.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putInt("SCID", info.scid);
        bundle.putInt("SoftID", info.softId);
        bundle.putLong("NewLastID", info.newLastId);
        bundle.putString("NewContent", info.newContent);
        bundle.putInt("ZhuiType", info.zhuiType);
        bundle.putInt("ZhuiID", info.zhuiId);
        i.putExtras(bundle);
        // main is requested before finish() runs, so the alert closes only after the launch has
        // been asked for.
        alert.startActivity(i);
        alert.finish();
    }
}
