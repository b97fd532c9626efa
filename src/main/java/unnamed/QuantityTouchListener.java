package unnamed;

import android.view.MotionEvent;
import android.view.View;

/** Remembers the touched quantity field, so that it keeps the focus when the cart is shown again. */
final class QuantityTouchListener implements View.OnTouchListener {

    private final OrderCartAdapter adapter;
    private final int position;

    QuantityTouchListener(OrderCartAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        adapter.selectedPosition = position;
        return false;
    }
}
