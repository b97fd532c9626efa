/*
 * Inflates the module_checkbox layout into itself and exposes its checkbox as a public field; the
 * ActionView argument is not kept.
 */
package unnamed;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import cn.zhui.client3213850.R;
import cn.zhui.client3213850.view.ActionView;

public final class CheckBoxLayout extends LinearLayout {

	public CheckBox checkBox;
	
	public CheckBoxLayout(ActionView actionView, Context context) {
		super(context);
		inflate(context, R.layout.module_checkbox, this);
		this.checkBox = (CheckBox) findViewById(R.id.checkbox);
		
	}

	
}
