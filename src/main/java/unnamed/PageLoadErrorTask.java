/*
 * Runs on the list view's thread when a page load failed: marks the list as in error, hides the
 * loading row and shows the exception's message. Retry shows the loading row again and runs the
 * same load task on a new thread; Close updates the list.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import cn.zhui.client3213850.R;
import cn.zhui.client3213850.view.CListFullView;

/**
 * A list page could not be loaded: the error, with Retry that loads the same page again, and
 * Close that ends a refresh.
 */
final class PageLoadErrorTask implements Runnable {

    private final ListLoadTask task;
    private final Exception error;

    PageLoadErrorTask(ListLoadTask task, Exception error) {
        this.task = task;
        this.error = error;
    }

    @Override
    public final void run() {
        // The error flag is set before the dialog so the list already knows the load failed while
        // the dialog is open.
        CListFullView.setHasError(task.view, true);
        CListFullView.getLoadingView(task.view).setVisibility(View.GONE);
        new AlertDialog.Builder(CListFullView.getContext(task.view)).setIcon(R.drawable.ic_error)
                .setTitle(R.string.ex_apperror).setMessage(error.getMessage())
                .setPositiveButton(R.string.BtnRetry, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        CListFullView.getLoadingView(task.view).setVisibility(View.VISIBLE);
                        // The same task object runs again, so the retry asks for the same page
                        // with the same state.
                        new Thread(task).start();
                    }
                }).setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Close only updates the list; the error flag set above stays.
                        CListFullView.updateList(task.view);
                    }
                }).show();
    }
}
