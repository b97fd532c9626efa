/*
 * Keeps the adapter, the comment and its position for DeleteCommentRunnable, started on a new
 * thread per click.
 */
package unnamed;

import android.view.View;

/** Deletes the comment at position on a worker thread (DeleteCommentRunnable). */
final class DeleteCommentClickListener implements View.OnClickListener {

    final DetailCommentAdapter adapter;
    final CommentItem item;
    /**
     * An adapter position; the fade-out later subtracts the first visible position to find the
     * row's view.
     */
    final int position;

    DeleteCommentClickListener(DetailCommentAdapter adapter, CommentItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        new Thread(new DeleteCommentRunnable(this)).start();
    }
}
