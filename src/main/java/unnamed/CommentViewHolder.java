/*
 * Holds the child views of one comment row, so DetailCommentAdapter finds them once per inflated
 * row and reuses them through the row's tag. The constructor ignores its adapter argument.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3213850.component.LayoutImageView;

final class CommentViewHolder
{
    ImageView avatarView;
    TextView nameView;
    ImageView badgeView;
    TextView contentView;
    TextView dateView;
    ImageView replyView;
    TextView deleteView;
    LayoutImageView imagesView;
    
    CommentViewHolder(DetailCommentAdapter adapter)
    {
        
    }
}
