/*
 * Finishes the AlarmAlert activity when the dialog button it is attached to is pressed, no matter
 * which button index arrives.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3213850.AlarmAlert;

public final class AlarmDismissListener implements DialogInterface.OnClickListener {
    private AlarmAlert alert;

    public AlarmDismissListener(AlarmAlert alert) {
        this.alert = alert;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        alert.finish();
    }
}
