/*
 * Turns a JSON array of friends' posts into list rows of two view types: type 0 for posts with a
 * non-empty images array and type 1 for the rest. Both types inflate the same layout and hide the
 * part they do not use. Each type keeps its own holder class in the row's tag, and the shared bind
 * fills the name, text, time, avatar, comment and likes. The array is read directly on each call,
 * not copied.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import cn.zhui.client3213850.BaseActivity;
import cn.zhui.client3213850.R;
import cn.zhui.client3213850.component.RoundImageView;
import cn.zhui.client3213850.view.WeShopFriendDynamicView;

/** The friends' posts: a post with images shows them, one without shows its extra text. */
public final class FriendDynamicAdapter extends BaseAdapter {
    private final WeShopFriendDynamicView view;
    private final BaseActivity activity;
    private final JSONArray posts;

    public FriendDynamicAdapter(WeShopFriendDynamicView view, BaseActivity activity, JSONArray posts) {
        this.view = view;
        this.activity = activity;
        this.posts = posts;
    }

    @Override
    public int getCount() {
        return posts.length();
    }

    @Override
    public Object getItem(int position) {
        return posts.optJSONObject(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two types let the ListView recycle a row only into a post of the same type, so the
        // holder found in a recycled row's tag matches the cast for the type being drawn.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        JSONArray images = posts.optJSONObject(position).optJSONArray("images");
        // A missing images array counts as empty, giving type 1.
        return images != null && images.length() > 0 ? 0 : 1;
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        JSONObject post = posts.optJSONObject(position);
        if (row == null) {
            row = LayoutInflater.from(activity).inflate(R.layout.friend_dynamic_item, null);
        }
        if (getItemViewType(position) == 0) {
            FriendDynamicImageHolder h = (FriendDynamicImageHolder) row.getTag();
            // The holder is built once per inflated row, so the other type's part is hidden only
            // then; recycling within one type keeps it hidden.
            if (h == null) {
                h = new FriendDynamicImageHolder(view);
                h.nameView = row.findViewById(R.id.feed_name);
                h.contentView = row.findViewById(R.id.feed_content);
                h.timeView = row.findViewById(R.id.feed_time);
                h.avatarView = row.findViewById(R.id.feed_avatar);
                h.commentView = row.findViewById(R.id.feed_comment);
                h.likeContainer = row.findViewById(R.id.feed_likes);
                h.imagesView = row.findViewById(R.id.feed_images);
                row.findViewById(R.id.feed_extra).setVisibility(View.GONE);
                row.setTag(h);
            }
            // The image URLs are passed as a list of strings to the custom images view, together
            // with the activity.
            h.imagesView.setImageResource(activity, Product.strings(post.optJSONArray("images")));
            bind(post, h.nameView, h.contentView, h.timeView, h.avatarView, h.commentView, h.likeContainer);
        } else {
            FriendDynamicTextHolder h = (FriendDynamicTextHolder) row.getTag();
            if (h == null) {
                h = new FriendDynamicTextHolder(view);
                h.nameView = row.findViewById(R.id.feed_name);
                h.contentView = row.findViewById(R.id.feed_content);
                h.timeView = row.findViewById(R.id.feed_time);
                h.avatarView = row.findViewById(R.id.feed_avatar);
                h.commentView = row.findViewById(R.id.feed_comment);
                h.likeContainer = row.findViewById(R.id.feed_likes);
                h.extraView = row.findViewById(R.id.feed_extra);
                row.findViewById(R.id.feed_images).setVisibility(View.GONE);
                row.setTag(h);
            }
            // optString gives an empty text for a post without extra.
            h.extraView.setText(post.optString("extra"));
            bind(post, h.nameView, h.contentView, h.timeView, h.avatarView, h.commentView, h.likeContainer);
        }
        return row;
    }

    /** The parts that both kinds of post show; the likes' row hides when there are none. */
    private void bind(JSONObject post, TextView name, TextView content, TextView time, RoundImageView avatar,
            TextView comment, LinearLayout likes) {
        name.setText(post.optString("name"));
        content.setText(post.optString("content"));
        time.setText(post.optString("time"));
        comment.setText(post.optString("comment"));
        // The avatar is loaded with no placeholder image.
        activity.imageLoader.loadImage(activity, post.optString("avatarUrl"), avatar, null, 0, 0, null, 0);
        // A missing or empty likes string hides the row; otherwise its second child, at index 1,
        // shows the text.
        likes.setVisibility(post.optString("likes").isEmpty() ? View.GONE : View.VISIBLE);
        ((TextView) likes.getChildAt(1)).setText(post.optString("likes"));
    }
}
