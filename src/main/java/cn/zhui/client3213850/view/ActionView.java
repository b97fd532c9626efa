/*
 * Builds its form from the fields of each answered ActionPage and runs each request on a worker
 * thread through one ActionRunner. performAction collects the current inputs into ActionParams,
 * shows the progress dialog and starts the runner. The static getters and setters expose params,
 * response, the dialog and the activity to those helper classes. onSuccess posts show to the main
 * thread with whatever response was last set. show rebuilds the form and the input list together,
 * so the next request carries only the new page's fields.
 */
package cn.zhui.client3213850.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import cn.zhui.client3213850.BaseActivity;
import cn.zhui.client3213850.R;
import unnamed.ActionDialogClickListener;
import unnamed.ActionGroup;
import unnamed.ActionGroupClickListener;
import unnamed.ActionImageClickListener;
import unnamed.ActionItem;
import unnamed.ActionItemLayout;
import unnamed.ActionPage;
import unnamed.ActionParams;
import unnamed.ActionRunner;
import unnamed.CharLimitTextWatcher;
import unnamed.CheckBoxLayout;
import unnamed.CommentInputLayout;
import unnamed.DismissDialogListener;
import unnamed.EmptyDialogClickListener;
import unnamed.KeyValuePair;
import unnamed.LoadingDialog;
import unnamed.MediaItem;
import unnamed.PageResult;

/**
 * An action page (item.url, query item.actionParam): a form that the server describes. The button
 * of an action row runs its action with the form's values, and the page that the server answers
 * is shown in its place; a refused action lists the result's actions, Retry and Close.
 */
public class ActionView extends ScrollView {

    /**
     * Bound to the main looper, so that onSuccess, which is called on the request thread, moves
     * view work onto the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    private final BaseActivity activity;
    private final LinearLayout form;
    private final Dialog progressDialog;
    /**
     * One runner serves the view's whole life; each performAction starts a new Thread on it.
     */
    private final Runnable task = new ActionRunner(this);
    /**
     * Holds only the comment inputs and checkboxes, in field order; the tag of each holds the
     * field name that becomes the request key.
     */
    private final ArrayList<View> inputs = new ArrayList<View>();
    private ActionParams params;
    private ActionPage response;
    private ActionPage info;
    private Boolean finished = false;

    public ActionView(BaseActivity activity, ActionItem item) {
        super(activity);
        this.activity = activity;
        form = new LinearLayout(activity);
        form.setOrientation(LinearLayout.VERTICAL);
        form.setPadding(24, 24, 24, 24);
        addView(form);
        progressDialog = LoadingDialog.create(activity);
        // The first request starts in the constructor, before any page is shown, so inputs is
        // empty and the call is a GET that carries item.actionParam as extra.
        performAction(this, activity, item, item.actionParam);
    }

    /** The result's actions, then Retry unless the server disabled it, then Close. */
    public void showResult(PageResult result) {
        int count = result.actions.size();
        // With 2 actions and Retry allowed, titles has 4 slots: actions at 0 and 1, Retry at 2 and
        // Close at 3. With Retry disabled it has 3 slots and Close at 2. Close always takes the
        // last slot.
        CharSequence[] titles = new CharSequence[result.retryDisabled ? count + 1 : count + 2];
        for (int i = 0; i < count; i++) {
            titles[i] = result.actions.get(i).title;
        }
        if (!result.retryDisabled) {
            titles[count] = activity.getString(R.string.BtnRetry);
        }
        titles[titles.length - 1] = activity.getString(R.string.close);
        // The listener gets the same titles array, so a tapped index can be matched against the
        // actions, Retry and Close.
        new AlertDialog.Builder(activity).setTitle(result.message)
                .setItems(titles, new ActionDialogClickListener(this, result, titles)).show();
    }

    /** Runs item's action with the form's values (POST), or without any (GET). */
    public static void performAction(ActionView view, Activity activity, ActionItem item, String extra) {
        ArrayList<KeyValuePair> args = new ArrayList<KeyValuePair>();
        for (View input : view.inputs) {
            // A CheckBox sends "1" or "0"; every other input is cast to EditText, which holds
            // because show adds only those two kinds.
            String value = input instanceof CheckBox ? (((CheckBox) input).isChecked() ? "1" : "0")
                    : ((EditText) input).getText().toString();
            args.add(new KeyValuePair(view, (String) input.getTag(), value));
        }
        // Any input makes the request a POST; a page with no inputs uses GET and sends only extra.
        view.params = new ActionParams(item.url, args.isEmpty() ? "GET" : "POST", args, extra);
        view.progressDialog.show();
        new Thread(view.task).start();
    }

    /** Called on the request's thread: the answered page is shown, with its message. */
    public static void onSuccess(final ActionView view) {
        // response is read when the posted Runnable runs, not when onSuccess is called, so
        // setResponse has to come first.
        view.handler.post(new Runnable() {
            public void run() {
                view.show(view.response);
            }
        });
    }

    private void show(ActionPage page) {
        info = page;
        // The inputs are cleared together with the views, so a later performAction sends only this
        // page's fields.
        inputs.clear();
        form.removeAllViews();
        // An empty page title keeps the current header.
        if (!page.title.equals("")) {
            activity.setHeaderTitle(page.title);
        }
        for (int i = 0; i < page.fields.length(); i++) {
            JSONObject field = page.fields.optJSONObject(i);
            // The kind of each field picks the widget; an unknown or missing kind falls back to
            // plain text from "text".
            String kind = field.optString("kind");
            if (kind.equals("comment")) {
                CommentInputLayout comment = new CommentInputLayout(this, activity);
                comment.input.setHint(field.optString("hint"));
                comment.input.setTag(field.optString("name"));
                comment.input.addTextChangedListener(new CharLimitTextWatcher(this, comment));
                inputs.add(comment.input);
                form.addView(comment);
            } else if (kind.equals("checkbox")) {
                CheckBoxLayout box = new CheckBoxLayout(this, activity);
                box.checkBox.setText(field.optString("title"));
                box.checkBox.setTag(field.optString("name"));
                inputs.add(box.checkBox);
                form.addView(box);
            } else if (kind.equals("action")) {
                ActionItemLayout row = new ActionItemLayout(this, activity);
                TextView title = new TextView(activity);
                title.setText(field.optString("title"));
                row.contentLayout.addView(title);
                activity.imageLoader.loadImage(activity, field.optString("imageUrl"), row.avatar,
                        activity.placeholderImage, 0, 0, null, 0);
                ActionGroup group = new ActionGroup(field);
                // The button shows the title of the first item in the group built from the field;
                // a group with no items throws here.
                row.actionButton.setText(group.items.get(0).title);
                row.actionButton.setOnClickListener(new ActionGroupClickListener(this, group));
                form.addView(row);
            } else if (kind.equals("images")) {
                JSONArray images = field.optJSONArray("images");
                LinearLayout strip = new LinearLayout(activity);
                for (int j = 0; j < images.length(); j++) {
                    MediaItem media = new MediaItem(images.optJSONObject(j));
                    ImageView image = new ImageView(activity);
                    activity.imageLoader.loadImage(activity, media.imageUrl, image,
                            activity.placeholderImage, 0, 0, null, 0);
                    image.setOnClickListener(new ActionImageClickListener(this, media));
                    // Each image is shown at a fixed 160 by 120 px, and a tap opens its MediaItem
                    // through the listener.
                    strip.addView(image, new LinearLayout.LayoutParams(160, 120));
                }
                form.addView(strip);
            } else {
                TextView text = new TextView(activity);
                text.setText(field.optString("text"));
                form.addView(text);
            }
        }
        // The message dialog shows only after the new form is in place, and only when the result
        // carries a message.
        if (!page.result.message.equals("")) {
            new AlertDialog.Builder(activity).setTitle(R.string.HintTitle2).setMessage(page.result.message)
                    .setPositiveButton(R.string.ok, new EmptyDialogClickListener(activity))
                    .setNegativeButton(R.string.close, new DismissDialogListener(activity)).show();
        }
    }

    public static BaseActivity getActivity(ActionView view) {
        return view.activity;
    }

    public static Dialog getProgressDialog(ActionView view) {
        return view.progressDialog;
    }

    public static Runnable getActionRunner(ActionView view) {
        return view.task;
    }

    public static ActionParams getParams(ActionView view) {
        return view.params;
    }

    public static ActionPage getResponse(ActionView view) {
        return view.response;
    }

    /**
     * Must be set before onSuccess, whose posted show reads this field.
     */
    public static void setResponse(ActionView view, ActionPage response) {
        view.response = response;
    }

    public static void setFinished(ActionView view, Boolean finished) {
        view.finished = finished;
    }

    /** The page shown last, whose extra its actions carry. */
    public static ActionPage getInfo(ActionView view) {
        return view.info;
    }
}
