/*
 * Selects the tab at the index fixed at construction on the given activity when the view is
 * tapped, passing true to selectTab.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3213850.BaseActivity;

public final class TabClickListener implements View.OnClickListener {
    private BaseActivity activity;
    private int index;

    public TabClickListener(BaseActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        activity.selectTab(index, true);
    }
}
