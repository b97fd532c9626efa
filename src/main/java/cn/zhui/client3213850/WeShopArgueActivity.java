/*
 * Builds a dispute form for one order from the required ActionItem extra, whose actionParam
 * becomes the order's query string and whose title becomes the screen title. The page is a
 * vertical column holding a four-line message input, a submit button and a back button. The submit
 * and back listeners receive this activity and reach its progress dialog, order and input only
 * through the static getters.
 */
package cn.zhui.client3213850;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import unnamed.ActionItem;
import unnamed.ArgueSubmitClickListener;
import unnamed.BackClickListener;
import unnamed.LoadingDialog;

/** A dispute of an order (extra "ActionItem", actionParam "OrderID=N"): a sent one answers 60235. */
public class WeShopArgueActivity extends Activity {

    /** The order disputed: the query that names it. */
    public static final class Order {
        public String queryString;
    }

    private final Order order = new Order();
    private Dialog progressDialog;
    private EditText messageInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ActionItem extra is required: without it item is null and the next line throws.
        ActionItem item = (ActionItem) getIntent().getSerializableExtra("ActionItem");
        order.queryString = item.actionParam;
        setTitle(item.title);
        // Created here but not shown; getProgressDialog hands it to the listener classes.
        progressDialog = LoadingDialog.create(this);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        messageInput = new EditText(this);
        messageInput.setHint(R.string.orders_argue_hint);
        messageInput.setMinLines(4);
        page.addView(messageInput);
        Button submit = new Button(this);
        submit.setText(R.string.orders_argue_submit);
        submit.setOnClickListener(new ArgueSubmitClickListener(this));
        page.addView(submit);
        Button back = new Button(this);
        back.setText(R.string.menu_back);
        back.setOnClickListener(new BackClickListener(this));
        page.addView(back);
        setContentView(page);
    }

    /**
     * Each getter returns null before onCreate runs, except getOrder, whose Order exists from
     * construction but whose queryString stays null until onCreate.
     */
    public static Dialog getProgressDialog(WeShopArgueActivity activity) {
        return activity.progressDialog;
    }

    public static Order getOrder(WeShopArgueActivity activity) {
        return activity.order;
    }

    public static EditText getMessageInput(WeShopArgueActivity activity) {
        return activity.messageInput;
    }
}
