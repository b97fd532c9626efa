/*
 * Completes a comment deletion when the fade-out ends, or at once when CommentFadeOutRunnable
 * finds no visible row for it. It removes the deleted item from the adapter's list and refreshes
 * the page's comment adapter. When no comment is left, it hides the comment container and shows
 * the empty layout with the no_comment text.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import cn.zhui.client3213850.R;
import cn.zhui.client3213850.view.WeShopDetailPageView;

final class FadeOutAnimationListener implements Animation.AnimationListener{
	private CommentFadeOutRunnable fadeTask;

	FadeOutAnimationListener(CommentFadeOutRunnable fadeTask){
		this.fadeTask=fadeTask;
	}


	@Override
	public final void onAnimationRepeat(Animation animation){
	}


	@Override
	public final void onAnimationStart(Animation animation){
	}


	@Override
	public final void onAnimationEnd(Animation animation){
		// Removes by object rather than by position, so the deleted comment goes even if positions
		// shifted since the row was bound. ArrayList.remove(Object) drops only the first equal
		// entry.
		fadeTask.task.clickListener.adapter.items.remove(fadeTask.task.clickListener.item);
		fadeTask.task.clickListener.adapter.detailView.getCommentAdapter(fadeTask.task.clickListener.adapter.detailView).notifyDataSetChanged();

		if(fadeTask.task.clickListener.adapter.items.size()<=0){
			fadeTask.task.clickListener.adapter.detailView.getCommentContainer(fadeTask.task.clickListener.adapter.detailView).setVisibility(View.GONE);
			fadeTask.task.clickListener.adapter.detailView.getEmptyCommentLayout(fadeTask.task.clickListener.adapter.detailView).setVisibility(View.VISIBLE);
			fadeTask.task.clickListener.adapter.detailView.getEmptyCommentText(fadeTask.task.clickListener.adapter.detailView).setText(R.string.no_comment);
		}
	}
}
