package unnamed;

import android.widget.TextView;

import cn.zhui.client3213850.view.WeShopReceiverAddressMgtView;

/**
 * Caches a receiver-address row's text views so recycled rows skip findViewById; the constructor
 * ignores its argument.
 */
public final class ReceiverAddressViewHolder{
	TextView nameText;
	TextView phoneText;
	TextView postcodeText;
	TextView addressText;
    TextView defaultText;
    
    ReceiverAddressViewHolder(WeShopReceiverAddressMgtView addressMgtView){
    	
    }
}
