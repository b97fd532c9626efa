package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3213850.R;

/** Marks an options row while it is pressed; the click itself goes to the row's listener. */
final class OptionTouchListener implements View.OnTouchListener {

    final OptionListAdapter owner;

    OptionTouchListener(OptionListAdapter owner, int index) {
        this.owner = owner;
    }

    public final boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            view.setBackgroundResource(R.color.options_row_pressed);
        } else if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            view.setBackgroundResource(0);
        }
        return false;
    }
}
