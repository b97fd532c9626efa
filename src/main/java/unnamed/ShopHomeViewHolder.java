package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3213850.view.WeShopShopHomeView;

/**
 * Caches the views of both halves of a shop-home row so ShopHomeAdapter.getView can rebind a
 * recycled row without findViewById. The constructor ignores its argument.
 */
public final class ShopHomeViewHolder{
	LinearLayout leftContainer;
	ImageView leftImage;
	TextView leftName;
	TextView leftPrice;
	RelativeLayout leftImageLayout;
	RelativeLayout rightImageLayout;
    
    LinearLayout rightContainer;
    ImageView rightImage;
    TextView rightName;
    TextView rightPrice;
    
    ShopHomeViewHolder(WeShopShopHomeView shopHomeView){
	
    }
}
