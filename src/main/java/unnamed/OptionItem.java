/*
 * Holds the label text and the type number of one option row; OptionListAdapter uses the type as
 * the item id and to choose the row's click listener.
 */
package unnamed;

import cn.zhui.client3213850.OptionListActivity;

public final class OptionItem
{

    public OptionItem(OptionListActivity activity, String str, int i)
    {
        text = "";
        type = 0;
        text = str;
        type = i;
    }

    String text;
    int type;
}
