package unnamed;

import android.widget.TextView;

/** The name view of a region row. */
final class CityItemViewHolder {

    TextView nameText;

    CityItemViewHolder(CityListAdapter adapter, byte unused) {
    }
}
