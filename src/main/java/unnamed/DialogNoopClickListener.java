/*
 * A dialog click listener that ignores the click. The add-address view passed to its constructor
 * is not stored.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3213850.view.WeShopReceiverAddressAddView;

public final class DialogNoopClickListener
  implements DialogInterface.OnClickListener
{
  public DialogNoopClickListener(WeShopReceiverAddressAddView view)
  {
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
  }
}
