/*
 * Shows an order's packages as a row of tab buttons above one text block with the carrier, the
 * number and the trace lines. setData stores the activity, creates a loading dialog and then calls
 * showInfo, which rebuilds the tabs and fills the text. Each tab gets a LogisticTabClickListener
 * holding this view, the full item list and its own item. The static getters give the activity,
 * the dialog, the main-thread handler and the tab container to code outside this class. setData
 * has to run before showInfo, because showInfo reads the stored activity.
 */
package cn.zhui.client3213850.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import cn.zhui.client3213850.BaseActivity;
import cn.zhui.client3213850.R;
import unnamed.ActionItem;
import unnamed.LoadingDialog;
import unnamed.LogisticInfo;
import unnamed.LogisticTabClickListener;

/** An order's packages: a tab each, and the chosen one's carrier, number and trace. */
public class WeShopLogisticView extends LinearLayout {

    private BaseActivity activity;
    private LoadingDialog loadingDialog;
    /**
     * Bound to the main looper, so anything posted here runs on the UI thread, where the views may
     * be changed.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final LinearLayout tabContainer;
    private final TextView packageText;

    public WeShopLogisticView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        tabContainer = new LinearLayout(context);
        addView(tabContainer);
        packageText = new TextView(context);
        addView(packageText);
    }

    public void setData(BaseActivity activity, LogisticInfo info) {
        this.activity = activity;
        // Made once for each setData call from the given activity; getLoadingDialog hands it to
        // the tab listeners.
        loadingDialog = LoadingDialog.create(activity);
        showInfo(info);
    }

    /** Shows the tabs of info and its chosen package. */
    public void showInfo(LogisticInfo info) {
        showTabs(info.tabs, tabContainer);
        // The traces are joined one per line, so ["a", "b"] becomes "a\nb", and an empty list
        // gives an empty string. The activity is null until setData runs, so this line needs
        // setData first.
        packageText.setText(activity.getString(R.string.orders_package, info.company, info.number,
                TextUtils.join("\n", info.traces)));
    }

    /** A tab for each package; the chosen one is selected, and a tap on another loads it. */
    public void showTabs(List<ActionItem> items, LinearLayout container) {
        // The old tabs are removed first, so a repeated call replaces the row instead of adding to
        // it.
        container.removeAllViews();
        for (ActionItem item : items) {
            Button tab = new Button(getContext());
            tab.setText(item.title);
            tab.setSelected(item.selected);
            tab.setOnClickListener(new LogisticTabClickListener(this, items, item));
            // Width 0 with weight 1 and height -2 (wrap content) share the row equally, so three
            // packages each take a third of it.
            container.addView(tab, new LayoutParams(0, -2, 1));
        }
    }

    public static BaseActivity getActivity(WeShopLogisticView view) {
        return view.activity;
    }

    public static LoadingDialog getLoadingDialog(WeShopLogisticView view) {
        return view.loadingDialog;
    }

    public static Handler getMainHandler(WeShopLogisticView view) {
        return view.mainHandler;
    }

    public static LinearLayout getTabContainer(WeShopLogisticView view) {
        return view.tabContainer;
    }
}
