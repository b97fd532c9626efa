/*
 * Download menu click: starts an ImageDownloadTask for the viewer's current source id. Which row
 * was tapped is not used.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3213850.ImageViewerActivity;

final class ItemClickListener implements View.OnClickListener {

    private ItemListAdapter adapter;

    ItemClickListener(ItemListAdapter itemListAdapter) {
        this.adapter = itemListAdapter;
    }

    @Override
    public void onClick(View view) {
        new ImageDownloadTask(
                adapter.activity,
                ImageViewerActivity.getSourceId(adapter.activity)
        ).execute();
    }
}
