/*
 * Starts a reply to a comment. It draws the focused border on the page's comment input, focuses
 * it, fills it with "@name:" and stores that prefix on the page. It then opens the soft keyboard
 * and records on the page the parent id and id of the comment at the stored position.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.zhui.client3213850.R;
import cn.zhui.client3213850.view.WeShopDetailPageView;

final class ReplyClickListener implements View.OnClickListener
{
private DetailCommentAdapter adapter;
    private CommentItem item;
    private int position;
    
    ReplyClickListener (DetailCommentAdapter adapter,CommentItem item,int position)
    {
        this.adapter=adapter;
        this.item=item;
        this.position=position;
    }

    @Override
    public  final void onClick(View v)
    {
        adapter.detailView.getCommentInput(adapter.detailView).setBackgroundResource(R.drawable.bg_border_focused);
                        
        adapter.detailView.getCommentInput(adapter.detailView).requestFocus();
        // For user "Ann", the prefix is "@Ann:", 5 characters, and userName.length()+2 = 5 is the
        // end of it.
        adapter.detailView.setReplyPrefix(adapter.detailView, "@"+item.userName+":");
        adapter.detailView.getCommentInput(adapter.detailView).setText(adapter.detailView.getReplyPrefix(adapter.detailView));
        // place the cursor after "@name:"
        adapter.detailView.getCommentInput(adapter.detailView).setSelection(item.userName.length()+2);
        InputMethodManager imm=(InputMethodManager) adapter.detailView.getCommentInput(adapter.detailView).getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(adapter.detailView.getCommentInput(adapter.detailView), 0);
        // The ids are read from the adapter's list at the position captured at bind time, while
        // the name comes from the item captured then.
        adapter.detailView.setReplyParentId(adapter.detailView, ((CommentItem) adapter.items.get(position)).parentId);
        adapter.detailView.setReplyCommentId(adapter.detailView,((CommentItem) adapter.items.get(position)).id);
    }
}
