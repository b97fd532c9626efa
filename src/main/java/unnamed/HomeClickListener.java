/*
 * Home menu click: starts the main activity from the adapter's context. CLEAR_TOP with SINGLE_TOP
 * closes the activities above an existing main instance and reuses that instance rather than
 * creating another.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3213850.main;

final class HomeClickListener implements View.OnClickListener {

    private ItemListAdapter adapter;

    HomeClickListener(ItemListAdapter itemListAdapter) {
        this.adapter = itemListAdapter;
    }

    @Override
    public void onClick(View arg0) {
        Intent i = new Intent(adapter.context, main.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        adapter.context.startActivity(i);
    }
}
