/*
 * Adapter that shows OptionItem entries for OptionListActivity as options_item rows, each with a
 * title and an icon. The icon is looked up by name through ResUtil as icon_menu followed by a
 * number taken from the position, shifted up by one after the first row when the activity's
 * shiftMenuIcons flag is set. The OptionItem type decides which click listener the row gets. Each
 * bind also attaches an OptionTouchListener that carries the position, and sets the background of
 * the activity's list.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3213850.OptionListActivity;
import cn.zhui.client3213850.R;

import java.util.ArrayList;

public final class OptionListAdapter extends BaseAdapter
{
	final OptionListActivity activity;
	
    private LayoutInflater inflater;
    ArrayList items;

    public OptionListAdapter(OptionListActivity actitity, Context context, ArrayList arrayList)
    {
    	items = new ArrayList();
    	
    	this.activity = actitity;
    	
    	items = arrayList;
        // Same result as LayoutInflater.from(context), since layout_inflater is the service name
        // that Context.LAYOUT_INFLATER_SERVICE holds.
        inflater = (LayoutInflater)context.getSystemService("layout_inflater");
    }

    public final int getCount()
    {
        return items.size();
    }

    public final Object getItem(int index)
    {
        return items.get(index);
    }
    
    public final long getItemId(int index)
    {
        // The id is the option's type rather than its position, so two options with the same type
        // report the same id.
        return ((OptionItem)items.get(index)).type;
    }

    public final View getView(int index, View view, ViewGroup groupView)
    {
        OptionItem option = (OptionItem)items.get(index);
        // A null entry hands back the recycled view untouched.
        if (option == null)
        {
            return view;
        }
        OptionViewHolder holder;
        View view1;
        // Any tagged view is taken to hold an OptionViewHolder, since this adapter inflates only
        // one layout.
        if (view != null && view.getTag() != null)
        {
            holder = (OptionViewHolder)view.getTag();
            view1 = view;
        } else
        {
            holder = new OptionViewHolder(this);
            view = inflater.inflate(R.layout.options_item, null);
            holder.title = (TextView)view.findViewById(R.id.options_title);
            holder.icon = (ImageView)view.findViewById(R.id.options_icon);
            view.setTag(holder);
            view1 = view;
        }
        holder.title.setText(option.text);
        if (activity.shiftMenuIcons)
        {
            // With the shift on, row 0 uses icon_menu0 and rows 1 to 5 skip one number, for
            // example row 1 gets icon_menu2 and row 5 gets icon_menu6; rows past 5 set no icon
            // here.
            switch (index)
            {
            case 0:
                holder.icon.setImageResource(ResUtil.getDrawableId(activity, "icon_menu" + index));
                break;
                
            case 1:
                holder.icon.setImageResource(ResUtil.getDrawableId(activity, "icon_menu" + (1 + index)));
                break;

            case 2:
                holder.icon.setImageResource(ResUtil.getDrawableId(activity, "icon_menu" + (1 + index)));
                break;

            case 3:
                holder.icon.setImageResource(ResUtil.getDrawableId(activity, "icon_menu" + (1 + index)));
                break;

            case 4:
                holder.icon.setImageResource(ResUtil.getDrawableId(activity, "icon_menu" + (1 + index)));
                break;

            case 5:
            	holder.icon.setImageResource(ResUtil.getDrawableId(activity, "icon_menu" + (1 + index)));
                break;

            default:
                break;
            }
        } else
        {
            // Without the shift, row n uses icon_menu followed by n, for example row 3 uses
            // icon_menu3.
            holder.icon.setImageResource(ResUtil.getDrawableId(activity, "icon_menu" + index));
        }
        // Types 1 to 4 each get one of the four listeners below; any other type sets no click
        // listener in this method.
        switch (option.type)
        {
            default:
                break;

            case 1:
                view1.setOnClickListener(new OpenSettingsClickListener(this));
                break;

            case 2:
                view1.setOnClickListener(new AccountOptionListener(this));
                break;

            case 3:
                view1.setOnClickListener(new UpdateOptionListener(this));
                break;

            case 4:
                view1.setOnClickListener(new LogoutOptionListener(this));
                break;
        }
        
        // The position goes into the touch listener, so it is replaced on every bind because rows
        // are recycled.
        view1.setOnTouchListener(new OptionTouchListener(this, index));

        // The list background is set again on every row bind.
        activity.listView.setBackgroundResource(R.drawable.options_list_bg);
        return view1;
    }
}
