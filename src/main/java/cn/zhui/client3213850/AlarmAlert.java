/*
 * Shows the AlarmInfo carried by the starting intent in a modal dialog that only its two buttons
 * close; the activity has no layout of its own.
 */
package cn.zhui.client3213850;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import unnamed.AlarmDismissListener;
import unnamed.AlarmInfo;
import unnamed.AlarmOpenListener;

/** Raised by CheckNewService: shows a new message; Open starts main with it, Close dismisses. */
public class AlarmAlert extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Precondition: the extra must be set, since info.newContent is read without a null check.
        AlarmInfo info = (AlarmInfo) getIntent().getSerializableExtra("AlarmInfo");
        new AlertDialog.Builder(this).setIcon(R.drawable.ic_dialog_info)
                .setTitle(R.string.options_new_message).setMessage(info.newContent)
                .setPositiveButton(R.string.options_open, new AlarmOpenListener(this, info))
                .setNegativeButton(R.string.close, new AlarmDismissListener(this))
                .setCancelable(false).show();
    }
}
