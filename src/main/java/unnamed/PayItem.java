/*
 * Holds one payment option's display label and pay type, which PayItemAdapter and
 * PayItemClickListener branch on; the owner argument is not kept.
 */
package unnamed;

import cn.zhui.client3213850.WeShopPayActivity;

public final class PayItem {
	String label;
	int payType;

	public PayItem(WeShopPayActivity owner, String label, int payType) {
		this.label = label;
		this.payType = payType;
	}
}
