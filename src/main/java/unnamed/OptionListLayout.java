package unnamed;

import android.content.Context;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.zhui.client3213850.OptionListActivity;

public final class OptionListLayout extends RelativeLayout
{
    public OptionListLayout(OptionListActivity optionListActivity, Context context)
    {
        super(context);
        inflate(context, 2130903147, this);
        optionListActivity.listView = (ListView)findViewById(2131362149);
        optionListActivity.listView.setDividerHeight(1);
        OptionListActivity.initList(optionListActivity);
    }
}
