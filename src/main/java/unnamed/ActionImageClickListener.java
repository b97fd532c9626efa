/*
 * On a tap, builds an explicit intent from the ActionView's activity to ImageViewDialogActivity,
 * puts the media item's sourceId under the SourceID extra, and starts it from that same activity;
 * the item is fixed at construction.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3213850.ImageViewDialogActivity;
import cn.zhui.client3213850.view.ActionView;

public final class ActionImageClickListener implements View.OnClickListener {
	
	private ActionView actionView;
	private MediaItem item;

	public ActionImageClickListener(ActionView actionView, MediaItem item) {
		this.actionView = actionView;
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(ActionView.getActivity(this.actionView), ImageViewDialogActivity.class);
		intent.putExtra("SourceID", this.item.sourceId);
		ActionView.getActivity(this.actionView).startActivity(intent);
	}
	
}
