package unnamed;

import android.content.Intent;
import android.view.View;

/** The account row: opens the account menu, named by its class until that screen is written. */
final class AccountOptionListener implements View.OnClickListener {

    final OptionListAdapter owner;

    AccountOptionListener(OptionListAdapter owner) {
        this.owner = owner;
    }

    public final void onClick(View view) {
        Intent intent = new Intent().setClassName(owner.activity, "cn.zhui.client3213850.ManageAccountActivity");
        intent.putExtra("isExtends", true);
        owner.activity.startActivity(intent);
    }
}
