/*
 * Inflates the module_action_item layout into itself and exposes its content and footer areas,
 * avatar image and action button as public fields for callers to fill.
 */
package unnamed;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.zhui.client3213850.R;
import cn.zhui.client3213850.view.ActionView;

public final class ActionItemLayout extends LinearLayout {

	public RelativeLayout contentLayout;
	public RelativeLayout footerLayout;
	public ImageView avatar;
	public Button actionButton;
	
	/**
	 * The ActionView argument is not stored; only the context is used to inflate, and each cast
	 * assumes the view behind that id has the matching widget type.
	 */
	public ActionItemLayout(ActionView actionView, Context context) {
		super(context);
		inflate(context, R.layout.module_action_item, this);
		this.contentLayout = (RelativeLayout) findViewById(R.id.cs_layout);
		this.footerLayout = (RelativeLayout) findViewById(R.id.layout_footer);
		this.avatar = (ImageView) findViewById(R.id.avatar);
		this.actionButton = (Button) findViewById(R.id.getphone_action);
	}

	
}
