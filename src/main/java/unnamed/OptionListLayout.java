/*
 * Root view for the options page: it inflates options_list_page into itself, stores the
 * options_list ListView on the given OptionListActivity, sets a divider height of 1 pixel, and
 * calls OptionListActivity.initList last, after listView has been assigned.
 */
package unnamed;

import android.content.Context;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.zhui.client3213850.OptionListActivity;
import cn.zhui.client3213850.R;

public final class OptionListLayout extends RelativeLayout
{
    public OptionListLayout(OptionListActivity optionListActivity, Context context)
    {
        super(context);
        inflate(context, R.layout.options_list_page, this);
        optionListActivity.listView = (ListView)findViewById(R.id.options_list);
        optionListActivity.listView.setDividerHeight(1);
        OptionListActivity.initList(optionListActivity);
    }
}
