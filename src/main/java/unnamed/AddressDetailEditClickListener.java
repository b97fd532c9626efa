/*
 * Opens the address edit screen for the detail view's address, for request 60234. The address is
 * passed under ReceiverInfo, along with IsModify set to true and an action item of
 * TYPE_ADDRESS_EDIT. The progress dialog is shown and then dismissed within this same click,
 * around the launch.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3213850.BaseActivity;
import cn.zhui.client3213850.view.WeShopReceiverAddressDetailView;

public final class AddressDetailEditClickListener
  implements View.OnClickListener
{
  private WeShopReceiverAddressDetailView view;

  public AddressDetailEditClickListener(WeShopReceiverAddressDetailView view)
  {
    this.view = view;
  }

  @Override
  public final void onClick(View v)
  {
    WeShopReceiverAddressDetailView.getProgressDialog(this.view).show();
    Intent intent = new Intent(WeShopReceiverAddressDetailView.getActivity(this.view), BaseActivity.class);
    intent.putExtra("IsModify", true);
    intent.putExtra("ReceiverInfo", WeShopReceiverAddressDetailView.getReceiverAddress(this.view));
    ActionItem actionItem = new ActionItem();
    actionItem.type = ActionLauncher.TYPE_ADDRESS_EDIT;
    intent.putExtra("ActionItem", actionItem);
    // startActivityForResult returns at once, so the dialog is dismissed right after the launch is
    // requested, not when the edit screen closes.
    WeShopReceiverAddressDetailView.getActivity(this.view).startActivityForResult(intent, 60234);
    WeShopReceiverAddressDetailView.getProgressDialog(this.view).dismiss();
  }
}
