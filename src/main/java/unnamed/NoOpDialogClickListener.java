/*
 * A dialog button listener whose click does nothing, leaving the dialog to its default handling.
 * The login view argument is ignored.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3213850.view.WeShopLoginView;

public final class NoOpDialogClickListener implements DialogInterface.OnClickListener
{
    public NoOpDialogClickListener(WeShopLoginView loginView)
    {}

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {}
}
