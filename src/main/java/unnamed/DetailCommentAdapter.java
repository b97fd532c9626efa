/*
 * Feeds a ListView with comment rows from a list it shares with its click listeners. The delete
 * path removes items from this same list, and the reply listener reads items from it by position.
 * Each row is inflated once, and its child views are kept in a CommentViewHolder stored as the
 * view's tag. Each getView call for a non-null comment rebinds every field and shows or hides each
 * part depending on whether its data is empty. New delete, reply and avatar listeners are attached
 * on each bind, carrying the current item and position.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3213850.R;
import cn.zhui.client3213850.component.LayoutImageView;
import cn.zhui.client3213850.view.WeShopDetailPageView;

import java.util.ArrayList;

public final class DetailCommentAdapter extends BaseAdapter
{
    /**
     * Package-visible so the listeners created in getView can reach the page through the adapter.
     */
    final WeShopDetailPageView detailView;
    /**
     * The caller's list reference, kept as is. Removing an item through it also changes the
     * caller's list. It is package-visible for FadeOutAnimationListener and ReplyClickListener.
     */
    ArrayList items;
    private LayoutInflater inflater;
    /**
     * 40 dp converted to pixels. It is used both as the size asked of the image URL and as the
     * loader's target size.
     */
    private int iconSize;
    
    public DetailCommentAdapter(WeShopDetailPageView detailView,ArrayList items)
    {
        this.detailView=detailView;
        this.inflater=LayoutInflater.from(detailView.getActivity(detailView));
        this.items=items;
        this.iconSize=AppUtils.dipToPx(detailView.getActivity(detailView),40.0F);
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public Object getItem(int position)
    {
        return items.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Ids are positions, so a comment's id shifts once an earlier comment is removed.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        // A null entry skips all binding and returns convertView unchanged, which is null when no
        // recycled view was passed.
        CommentItem comment=(CommentItem)items.get(position);
        if (comment != null)
        {
            CommentViewHolder viewHolder = null;
            
            // Only new rows are inflated and searched. Recycled rows bring their holder in the
            // tag, so that tag must stay a CommentViewHolder.
            if (convertView == null)
            {
                convertView = inflater.inflate(R.layout.list_comment_item, null);
                viewHolder = new CommentViewHolder(this);
                viewHolder.avatarView = (ImageView) convertView.findViewById(R.id.product_detail_comment_avatar);
                viewHolder.nameView = (TextView) convertView.findViewById(R.id.product_detail_comment_name);
                viewHolder.badgeView = (ImageView) convertView.findViewById(R.id.product_detail_comment_badge);
                viewHolder.contentView = (TextView) convertView.findViewById(R.id.product_detail_comment_content);
                viewHolder.dateView = (TextView) convertView.findViewById(R.id.product_detail_comment_date);
                viewHolder.replyView = (ImageView) convertView.findViewById(R.id.product_detail_comment_reply);
                viewHolder.deleteView = (TextView) convertView.findViewById(R.id.product_detail_comment_delete);
                viewHolder.imagesView = (LayoutImageView) convertView.findViewById(R.id.product_detail_comment_image_list);
                convertView.setTag(viewHolder);
            }
            else
            {
                viewHolder = (CommentViewHolder) convertView.getTag();
            }

            // Each part is set in both branches because a recycled row can still show another
            // comment's views and visibility.
            if (comment.images != null && comment.images.size() > 0)
            {
                viewHolder.imagesView.setVisibility(View.VISIBLE);
                viewHolder.imagesView.setImageResource(detailView.getActivity(detailView), comment.images);
            }
            else
            {
                viewHolder.imagesView.setVisibility(View.GONE);
            }
            
            // avatarUrl, userName, content and date are tested with equals(""), so each must be
            // non-null. An empty string hides that view.
            if (!comment.avatarUrl.equals(""))
            {
                viewHolder.avatarView.setVisibility(View.VISIBLE);
                // Asks for the avatar URL resolved to iconSize by iconSize and shows the
                // activity's placeholder until it loads.
                detailView.getActivity(detailView).imageLoader.loadImage(detailView.getActivity(detailView), ApiClient.resolveUrl(detailView.getActivity(detailView), comment.avatarUrl, iconSize, iconSize), viewHolder.avatarView, detailView.getActivity(detailView).placeholderImage, iconSize, iconSize, null, 0);
            }
            else
            {
                viewHolder.avatarView.setVisibility(View.GONE);
            }

            if (!comment.userName.equals(""))
            {
                viewHolder.nameView.setVisibility(View.VISIBLE);
                viewHolder.nameView.setText(comment.userName);
            }
            else
            {
                viewHolder.nameView.setVisibility(View.GONE);
            }

            // Badge 0 hides the icon, 1 shows icon_v, and any other value shows icon_star.
            if (comment.badge != 0)
            {
                viewHolder.badgeView.setVisibility(View.VISIBLE);
                if (comment.badge == 1)
                {
                    viewHolder.badgeView.setImageResource(R.drawable.icon_v);
                }
                else
                {
                    viewHolder.badgeView.setImageResource(R.drawable.icon_star);
                }
            }
            else
            {
                viewHolder.badgeView.setVisibility(View.GONE);
            }

            if (!comment.content.equals(""))
            {
                viewHolder.contentView.setVisibility(View.VISIBLE);
                viewHolder.contentView.setText(comment.content);
            }
            else
            {
                viewHolder.contentView.setVisibility(View.GONE);
            }

            if (!comment.date.equals(""))
            {
                viewHolder.dateView.setVisibility(View.VISIBLE);
                viewHolder.dateView.setText(comment.date);
            }
            else
            {
                viewHolder.dateView.setVisibility(View.GONE);
            }

            // The delete view gets its listener below even when hidden, but a GONE view cannot be
            // tapped.
            if (comment.deletable)
            {
                viewHolder.deleteView.setVisibility(View.VISIBLE);
            }
            else
            {
                viewHolder.deleteView.setVisibility(View.GONE);
            }
            
            // Listeners are recreated on each bind because the holder's views move between
            // positions. The position captured here is later used to find the row and the item.
            viewHolder.deleteView.setOnClickListener(new DeleteCommentClickListener(this, comment, position));
            viewHolder.replyView.setOnClickListener(new ReplyClickListener(this, comment, position));
            viewHolder.avatarView.setOnClickListener(new UserProfileClickListener(this, comment));
        }
        
        return convertView;
    }
}
