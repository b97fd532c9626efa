/*
 * Inflates the large page header layout into itself and exposes its container and title text view
 * as public fields for callers to use directly. The activity argument is not used.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3213850.BaseActivity;
import cn.zhui.client3213850.R;

public final class HeaderView extends LinearLayout {
    public View contentView;
    public TextView titleView;

    public HeaderView(BaseActivity activity, Context context) {
        super(context);
        inflate(context, R.layout.layout_header_large, this);
        contentView = findViewById(R.id.page_header_container);
        titleView = (TextView) findViewById(R.id.title_text_view);
    }
}
