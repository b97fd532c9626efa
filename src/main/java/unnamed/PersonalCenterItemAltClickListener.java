/*
 * On click, launches the product's action through ActionLauncher from the holder's activity. After
 * that call returns, it sets the personal center view's need-refresh flag to true.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3213850.view.WeShopPersonalCenterView;

final class PersonalCenterItemAltClickListener
  implements View.OnClickListener
{
  private PersonalCenterContext holder;
  private Product item;

  PersonalCenterItemAltClickListener(PersonalCenterContext holder, Product item)
  {
    this.holder = holder;
    this.item = item;
  }

  @Override
  public final void onClick(View view)
  {
    ActionLauncher.launch(this.holder.activity, this.item.action, null);
    WeShopPersonalCenterView.setNeedRefresh(this.holder.centerView, true);
  }
}
