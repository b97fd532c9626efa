package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.zhui.client3213850.view.WeShopDetailPageView;

final class CommentFadeOutRunnable implements Runnable
{
final DeleteCommentRunnable task;
    
    CommentFadeOutRunnable(DeleteCommentRunnable task)
    {            
        this.task=task;
    }

    @Override
    public final void run()
    {
        AlphaAnimation fadeOut=new AlphaAnimation(1.0f,0.0f);
        fadeOut.setDuration(500);
        fadeOut.setAnimationListener(new FadeOutAnimationListener(this));
        // ListView children cover only the visible rows, so the adapter position is offset by the
        // first visible position to find this row's view. A row scrolled off screen has none: its
        // comment is removed at once.
        View row=task.clickListener.adapter.detailView.getCommentListView(task.clickListener.adapter.detailView).getChildAt(task.clickListener.position-task.clickListener.adapter.detailView.getCommentListView(task.clickListener.adapter.detailView).getFirstVisiblePosition());
        if(row!=null)
            row.startAnimation(fadeOut);
        else
            new FadeOutAnimationListener(this).onAnimationEnd(fadeOut);
     }
}
