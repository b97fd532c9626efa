/*
 * Groups two layouts, two images and four text views of a personal center row in package-visible
 * fields. The constructor ignores its argument and fills none of them.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3213850.view.WeShopPersonalCenterView;

public final class PersonalCenterItemPairHolder
{
	LinearLayout layoutFirst;
	LinearLayout layoutSecond;
	ImageView imageFirst;
	ImageView imageSecond;
	TextView textFirst;
	TextView textSecond;
	TextView textThird;
	TextView textFourth;

	PersonalCenterItemPairHolder(WeShopPersonalCenterView view)
	{
	}
}
