package unnamed;

import android.content.DialogInterface;

/** Leaves the app when the content cannot be loaded. */
final class LoadExitListener implements DialogInterface.OnClickListener {

    private LoadErrorDialog parent;

    LoadExitListener(LoadErrorDialog parent) {
        this.parent = parent;
    }

    public final void onClick(DialogInterface dialog, int which) {
        parent.activity.finish();
    }
}
