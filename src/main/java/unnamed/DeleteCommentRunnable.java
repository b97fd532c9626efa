/*
 * Deletes a comment on a worker thread and hands the outcome to the main handler. A failed result
 * posts DeleteResultRunnable with the server's message. A success posts CommentFadeOutRunnable,
 * which fades out and removes the row. An exception is only logged, so the user then sees nothing.
 */
package unnamed;

import cn.zhui.client3213850.view.WeShopDetailPageView;

final class DeleteCommentRunnable implements Runnable
{
    final DeleteCommentClickListener clickListener;
    
    DeleteCommentRunnable(DeleteCommentClickListener clickListener)
    {            
        this.clickListener=clickListener;
    }

    @Override
    public final void run()
    {
        try
        {
            PageResult pageResult=ApiClient.deleteComment(clickListener.adapter.detailView.getActivity(clickListener.adapter.detailView),clickListener.item.id);
            if(!pageResult.success)
            {
                clickListener.adapter.detailView.getMainHandler(clickListener.adapter.detailView).post(new DeleteResultRunnable(this,pageResult));
            }
            else
            {
                clickListener.adapter.detailView.getMainHandler(clickListener.adapter.detailView).post(new CommentFadeOutRunnable(this));
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
