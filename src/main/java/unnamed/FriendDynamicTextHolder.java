/*
 * Holds the child views of one text-style friend dynamic row. It has extraView in place of the
 * image list view. The fields start null, and the constructor ignores its argument.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3213850.component.RoundImageView;
import cn.zhui.client3213850.view.WeShopFriendDynamicView;

public final class FriendDynamicTextHolder
{
    TextView nameView;
    TextView contentView;
    TextView timeView;
    RoundImageView avatarView;
    TextView commentView;
    LinearLayout imageContainer;
    TextView extraView;
    LinearLayout likeContainer;
    ImageView iconView;
    
    FriendDynamicTextHolder(WeShopFriendDynamicView friendDynamicView)
    {
        
    }
}
