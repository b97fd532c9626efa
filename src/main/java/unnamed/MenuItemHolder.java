package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of a menu bar entry. */
final class MenuItemHolder {

    ImageView icon;
    TextView label;

    MenuItemHolder(MenuItemAdapter adapter) {
    }
}
