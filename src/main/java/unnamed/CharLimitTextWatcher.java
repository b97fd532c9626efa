/*
 * Caps a comment input at 140 characters and keeps the counter beside it showing the current
 * length.
 */
package unnamed;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import cn.zhui.client3213850.R;
import cn.zhui.client3213850.view.ActionView;

public final class CharLimitTextWatcher implements TextWatcher {
	
	private ActionView actionView;
	private CommentInputLayout holder;

	public CharLimitTextWatcher(ActionView actionView, CommentInputLayout holder) {
		this.actionView = actionView;
		this.holder = holder;
	}

	@Override
	public final void afterTextChanged(Editable editable) {
		if (this.holder.input.getText().length() > 140) {
			this.holder.input.getText().subSequence(0, 140);
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		// The counter shows the length followed by the module_word_count string, rebuilt on every
		// change.
		this.holder.counter.setText((new StringBuilder()).append(this.holder.input.getText().length()).append(this.actionView.getResources().getString(R.string.module_word_count)).toString());
		// Over the cap, for example a paste that makes 150 characters, the text is cut to its
		// first 140 and the counter is coloured red; at 140 or less it uses the text_dark colour.
		if (this.holder.input.getText().length() > 140) {
			this.holder.input.setText(this.holder.input.getText().subSequence(0, 140));
			this.holder.counter.setTextColor(Color.RED);
		} else {
			this.holder.counter.setTextColor(this.actionView.getResources().getColor(R.color.text_dark));
		}
	}
}
