/*
 * Opens the comment author's home page through ActionLauncher when the author's userId is
 * positive. A zero or negative id makes the tap do nothing.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3213850.view.WeShopDetailPageView;

final class UserProfileClickListener implements View.OnClickListener{
	private DetailCommentAdapter adapter;
	private CommentItem item;

	UserProfileClickListener(DetailCommentAdapter adapter,CommentItem item){
		this.adapter=adapter;
		this.item=item;
	}

	@Override
	public final void onClick(View v){
		if(item.userId>0){
			ActionItem profileItem=new ActionItem();
			profileItem.type=ActionLauncher.TYPE_USER_HOME;
			// For example, userId 42 gives "&hpUid=42".
			profileItem.actionParam="&hpUid="+item.userId;
			ActionLauncher.launch(adapter.detailView.getActivity(adapter.detailView), profileItem, null);
		}
	}
}
