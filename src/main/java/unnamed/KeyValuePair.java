/*
 * Holds one string key and its value as public fields; the ActionView argument is ignored.
 */
package unnamed;

import cn.zhui.client3213850.view.ActionView;

public final class KeyValuePair {

	public String key;
	public String value;
	
	public KeyValuePair(ActionView actionView, String key, String value)
	{
		this.key = key;
		this.value = value;
	}
	
}
