package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of an image viewer menu entry. */
final class ItemViewHolder {

    ImageView icon;
    TextView label;

    ItemViewHolder(ItemListAdapter adapter) {
    }
}
