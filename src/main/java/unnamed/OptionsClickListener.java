/*
 * Click handler for the adapter's options row: it starts OptionListActivity with isExtends true
 * and HideAccount copied from the activity's config.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3213850.OptionListActivity;
import cn.zhui.client3213850.main;

final class OptionsClickListener implements View.OnClickListener {

    private ItemAdapter parent;

    OptionsClickListener(ItemAdapter parent) {
        this.parent = parent;
    }

    public final void onClick(View view) {
        Intent intent = new Intent(this.parent.activity,
                OptionListActivity.class);
        intent.putExtra("isExtends", true);
        intent.putExtra("HideAccount", main.getConfig(this.parent.activity).hideAccount);
        this.parent.activity.startActivity(intent);
    }
}
