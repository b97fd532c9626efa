/*
 * Inflates the phone-login layout and hands its four clickable parts to listener classes, each
 * built with this view. Those listeners reach the inputs, the send-code button, the main-thread
 * handler and the keyboard service through the static getters, and they use showMessage for
 * alerts. The view holds no login state beyond its widgets.
 */
package cn.zhui.client3213850.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3213850.BaseActivity;
import cn.zhui.client3213850.R;
import unnamed.NoOpDialogClickListener;
import unnamed.PhoneLoginClickListener;
import unnamed.PrimaryUrlClickListener;
import unnamed.SecondaryUrlClickListener;
import unnamed.SendCodeClickListener;

/** Login with a phone number and the code that the server texts to it. */
public class WeShopLoginView extends RelativeLayout {

    private final BaseActivity activity;
    private final EditText phoneInput;
    private final EditText codeInput;
    private final TextView sendCodeButton;
    /**
     * Bound to the main looper, so work posted from background threads can update the widgets.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public WeShopLoginView(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        inflate(activity, R.layout.account_phone_login, this);
        phoneInput = (EditText) findViewById(R.id.account_phone);
        codeInput = (EditText) findViewById(R.id.account_code);
        sendCodeButton = (TextView) findViewById(R.id.account_send_code);
        // The send-code button is kept in a field as well as wired up, so the listeners can reach
        // it through getSendCodeButton.
        sendCodeButton.setOnClickListener(new SendCodeClickListener(this));
        findViewById(R.id.account_phone_login).setOnClickListener(new PhoneLoginClickListener(this));
        findViewById(R.id.account_link_primary).setOnClickListener(new PrimaryUrlClickListener(this));
        findViewById(R.id.account_link_secondary).setOnClickListener(new SecondaryUrlClickListener(this));
    }

    public static BaseActivity getActivity(WeShopLoginView view) {
        return view.activity;
    }

    public static EditText getPhoneInput(WeShopLoginView view) {
        return view.phoneInput;
    }

    public static EditText getCodeInput(WeShopLoginView view) {
        return view.codeInput;
    }

    public static TextView getSendCodeButton(WeShopLoginView view) {
        return view.sendCodeButton;
    }

    public static Handler getMainHandler(WeShopLoginView view) {
        return view.handler;
    }

    public static InputMethodManager getInputMethodManager(WeShopLoginView view) {
        // Looked up from the activity on each call, not cached.
        return (InputMethodManager) view.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static void showMessage(WeShopLoginView view, BaseActivity activity, String message) {
        // The OK button gets a NoOpDialogClickListener built with the view.
        new AlertDialog.Builder(activity).setTitle(R.string.HintTitle2).setMessage(message)
                .setPositiveButton(R.string.ok, new NoOpDialogClickListener(view)).show();
    }
}
