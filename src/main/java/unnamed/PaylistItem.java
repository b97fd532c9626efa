/*
 * Holds one label and pay type for a PaylistAdapter row; the owner argument is not kept.
 */
package unnamed;

import cn.zhui.client3213850.PaylistActivity;

public final class PaylistItem {
	String label;
	int payType;

	public PaylistItem(PaylistActivity owner, String label, int payType) {
		this.label = label;
		this.payType = payType;
	}
}
