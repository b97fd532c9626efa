/*
 * Inflates the module_comment_input layout into itself and exposes its icon, button, text input
 * and word counter as public fields.
 */
package unnamed;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3213850.R;
import cn.zhui.client3213850.view.ActionView;

public final class CommentInputLayout extends LinearLayout {

	public ImageView icon;
	public Button button;
	public EditText input;
	public TextView counter;
	
	/**
	 * CharLimitTextWatcher reads input and counter from this holder on every edit, so both ids
	 * must resolve in the layout.
	 */
	public CommentInputLayout(ActionView actionView, Context context) {
		super(context);
		inflate(context, R.layout.module_comment_input, this);
		this.icon = (ImageView) findViewById(R.id.input_icon);
		this.button = (Button) findViewById(R.id.input_button);
		this.input = (EditText) findViewById(R.id.input_edittxt0);
		this.counter = (TextView) findViewById(R.id.wordcount);
		
	}

	
}
