/*
 * Groups the child views of a personal center header row in package-visible fields. Nothing here
 * fills them, and the constructor ignores the view passed to it.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3213850.component.LayoutImageView;
import cn.zhui.client3213850.component.RoundImageView;
import cn.zhui.client3213850.view.WeShopPersonalCenterView;

public final class PersonalCenterHeaderHolder
{
	RoundImageView avatar;
	TextView nameText;
	TextView phoneText;
	TextView addressText;
	TextView tagText;
	LinearLayout actionLayout;
	View divider;
	ImageView arrowImage;
	LayoutImageView photoImage;

	PersonalCenterHeaderHolder(WeShopPersonalCenterView view)
	{
	}
}
