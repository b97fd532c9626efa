package unnamed;

import android.view.View;

import cn.zhui.client3213850.OptionListActivity;

/** The update row: asks the server for a newer version while the progress dialog shows. */
final class UpdateOptionListener implements View.OnClickListener {

    final OptionListAdapter owner;

    UpdateOptionListener(OptionListAdapter owner) {
        this.owner = owner;
    }

    public final void onClick(View view) {
        OptionListActivity.getProgressDialog(owner.activity).show();
        new Thread(new UpdateCheckTask(this)).start();
    }
}
