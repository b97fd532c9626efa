/*
 * Handles a choice in the list dialog built from a failed page result, where the index picks the
 * effect. An index below the action count launches that action. The index right after the actions
 * restarts the load task unless retry is disabled, and later indices launch nothing.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client3213850.view.ModulePageView;

public final class ModulePageItemClickListener implements DialogInterface.OnClickListener {
    private ModulePageView view;
    private PageResult result;
    private Context context;
    private CharSequence[] items;
    public ModulePageItemClickListener(ModulePageView view, PageResult pageResult, Context context, CharSequence[] sequence) {
        this.view = view;
        this.result = pageResult;
        this.context = context;
        this.items = sequence;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // e.g. with 3 actions, items 0 to 2 launch actions, item 3 retries, and item 4 or above
        // falls through.
        if (which < this.result.actions.size()) {
            ActionLauncher.launch(this.context, this.result.actions.get(which), null);
        } else if (which == this.result.actions.size() && !this.result.retryDisabled) {
            // The entry right after the actions retries loading
            new Thread(ModulePageView.getLoadTask(this.view)).start();
        } else {
            CharSequence[] options = items;
        }
    }
}
