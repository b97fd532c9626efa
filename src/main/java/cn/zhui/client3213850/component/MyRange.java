/*
 * A stepper built in code with a "-" button, a number and a "+" button. Every change goes through
 * setValue, which clamps into [min, max] and then rewrites the text, so the number shown always
 * equals value.
 */
package cn.zhui.client3213850.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A count between a least and a greatest value, with "-" and "+" buttons. */
public class MyRange extends LinearLayout implements View.OnClickListener {

    private final Button minus, plus;
    private final TextView text;
    /**
     * The defaults of 1..1 pin the value at 1 until setRange is called.
     */
    private int min = 1, max = 1, value = 1;

    public MyRange(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        minus = new Button(context);
        minus.setText("-");
        minus.setOnClickListener(this);
        text = new TextView(context);
        text.setPadding(24, 0, 24, 0);
        plus = new Button(context);
        plus.setText("+");
        plus.setOnClickListener(this);
        addView(minus);
        addView(text);
        addView(plus);
        setValue(1);
    }

    public MyRange(Context context) {
        this(context, null);
    }

    public void setRange(int min, int max) {
        this.min = min;
        // A max below min is raised to min, so setRange(5, 2) gives 5..5; the current value is
        // then clamped again, so 9 becomes 5.
        this.max = Math.max(min, max);
        setValue(value);
    }

    /** Sets value, kept within the range. */
    public void setValue(int value) {
        this.value = Math.max(min, Math.min(max, value));
        text.setText(String.valueOf(this.value));
    }

    public int getValue() {
        return value;
    }

    @Override
    public void onClick(View v) {
        // Each click steps by one and relies on the clamp in setValue, so "+" at max leaves the
        // value unchanged.
        setValue(v == plus ? value + 1 : value - 1);
    }
}
