/*
 * Shows a person's page in a full-size web view and starts fetching it in the constructor, on a
 * fresh thread. The constructor packs the item's url, sourceId and actionParam into a PageInfo for
 * the load task, creates the progress dialog and registers the reload callback. The task, the
 * callback and the helpers reach the view through the static accessors. showContent hands the
 * fetched HTML back to the main thread, where it is loaded and then the load callback runs.
 */
package cn.zhui.client3213850.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import cn.zhui.client3213850.BaseActivity;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ApiConfig;
import unnamed.LoadCallback;
import unnamed.LoadingDialog;
import unnamed.PageInfo;
import unnamed.PageResult;
import unnamed.PersonData;
import unnamed.PersonDetailCallback;
import unnamed.PersonDetailLoadTask;
import unnamed.PersonDetailReloadCallback;

/**
 * A person's page (module item.url, person item.sourceId, query item.actionParam): its HTML, with
 * the person's name as the screen's title. The menu's refresh loads it again.
 */
public class PersonDetailPageView extends RelativeLayout {

    private final BaseActivity activity;
    /**
     * Built once from the item, so every reload sends the same request.
     */
    private final PageInfo pageInfo;
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private final Dialog progressDialog;
    private final Runnable loadTask = new PersonDetailLoadTask(this);
    private final LoadCallback loadCallback = new PersonDetailCallback(this);
    private final WebView webView;
    /**
     * Null until something calls setPersonData.
     */
    private PersonData personData;
    private boolean loading;

    public PersonDetailPageView(BaseActivity activity, ActionItem item) {
        super(activity);
        this.activity = activity;
        pageInfo = new PageInfo(item.url, item.sourceId, item.actionParam);
        webView = new WebView(activity);
        // -1 is MATCH_PARENT in both directions, so the web view fills the page.
        addView(webView, new LayoutParams(-1, -1));
        // Created before loadPage, which shows it.
        progressDialog = LoadingDialog.create(activity);
        activity.setRefreshCallback(new PersonDetailReloadCallback(this));
        // The first load starts here, so a new view begins fetching as soon as it is built.
        loadPage(this, activity);
    }

    /** A refused load: the result's actions. */
    public void showResultActions(Activity activity, PageResult result) {
        // Clears the flag and the spinner before the actions are shown, so another refresh can
        // start.
        loading = false;
        progressDialog.dismiss();
        ActionLauncher.showError(activity, result.message, result);
    }

    public static BaseActivity getActivity(PersonDetailPageView view) {
        return view.activity;
    }

    public static PersonData getPersonData(PersonDetailPageView view) {
        return view.personData;
    }

    public static void setPersonData(PersonDetailPageView view, PersonData data) {
        view.personData = data;
    }

    public static PageInfo getPageInfo(PersonDetailPageView view) {
        return view.pageInfo;
    }

    public static Handler getUiHandler(PersonDetailPageView view) {
        return view.uiHandler;
    }

    public static Dialog getProgressDialog(PersonDetailPageView view) {
        return view.progressDialog;
    }

    public static Runnable getLoadTask(PersonDetailPageView view) {
        return view.loadTask;
    }

    public static boolean isLoading(PersonDetailPageView view) {
        return view.loading;
    }

    public static void setLoading(PersonDetailPageView view, boolean loading) {
        view.loading = loading;
    }

    /** Called on the loading thread: the page shows content, then the activity binds the data. */
    public static void showContent(final PersonDetailPageView view, final BaseActivity activity,
            final String content) {
        // Posting keeps the WebView calls on the main thread even though the caller is the loading
        // thread.
        view.uiHandler.post(new Runnable() {
            public void run() {
                // Relative links and images in the HTML resolve against the base URL; the text is
                // read as utf-8 and the history URL is empty.
                view.webView.loadDataWithBaseURL(ApiConfig.getBaseUrl(activity, ""), content,
                        "text/html", "utf-8", "");
                // Runs after the load call, inside the same posted task.
                view.loadCallback.onCallback();
            }
        });
    }

    public static void loadPage(PersonDetailPageView view, BaseActivity activity) {
        // Shown on the caller's thread before the worker starts, so the spinner covers the whole
        // fetch.
        view.progressDialog.show();
        new Thread(view.loadTask).start();
    }
}
