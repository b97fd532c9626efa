/*
 * Hands an options menu to a content view and rebuilds it. reloadMenu gets true only when the
 * view's OrgURL is non-empty, so OrgURL must not be null.
 */
package unnamed;

import android.view.Menu;

import cn.zhui.client3213850.view.ContentShowView;

public class ContentMenuHandler {
    public final ContentShowView contentView;

    public ContentMenuHandler(ContentShowView contentView) {
        this.contentView = contentView;
    }

    public void applyMenu(Menu menu) {
        contentView.mMenu = menu;
        contentView.reloadMenu(!contentView.OrgURL.equals(""));
    }
}
