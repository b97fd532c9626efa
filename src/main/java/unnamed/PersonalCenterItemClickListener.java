/*
 * Launches the product's action from the holder's activity when clicked. Once the launch call
 * returns, it sets the personal center view's need-refresh flag to true.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3213850.view.WeShopPersonalCenterView;

final class PersonalCenterItemClickListener
  implements View.OnClickListener
{
  private PersonalCenterContext holder;
  private Product item;

  PersonalCenterItemClickListener(PersonalCenterContext holder, Product item)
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
