package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of a home list row. */
final class ViewHolder {

    ImageView icon;
    TextView title;
    TextView badge;

    ViewHolder(ItemAdapter adapter) {
    }
}
