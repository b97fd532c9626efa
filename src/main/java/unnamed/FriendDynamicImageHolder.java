/*
 * Holds the child views of one image-style friend dynamic row for reuse through a row tag. The
 * fields are package-visible and start null, and the constructor ignores its argument.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3213850.component.LayoutImageView;
import cn.zhui.client3213850.component.RoundImageView;
import cn.zhui.client3213850.view.WeShopFriendDynamicView;

public final class FriendDynamicImageHolder
{
    TextView nameView;
    TextView contentView;
    TextView timeView;
    RoundImageView avatarView;
    TextView commentView;
    LinearLayout imageContainer;
    LayoutImageView imagesView;
    LinearLayout likeContainer;
    ImageView iconView;
    
    FriendDynamicImageHolder(WeShopFriendDynamicView friendDynamicView)
    {
        
    }
}
