/*
 * Shows one module page inside an inflated layout that holds a web view and a native content area,
 * and refreshes it with a fetch task run on a fresh thread. bind stores the activity, item and
 * page, creates the progress dialog, registers the menu's reload callback and posts a content
 * loader to the main-thread handler, so the first display happens on a later pass of the main
 * loop. The helper classes are built with this view and reach its state only through the static
 * accessors below, which share one handler, one dialog and one loading flag. bind has to run
 * before any reload, result or finish call, since those use the dialog it creates.
 */
package cn.zhui.client3213850.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3213850.BaseActivity;
import cn.zhui.client3213850.R;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.LoadingDialog;
import unnamed.ModulePage;
import unnamed.ModulePageContentLoader;
import unnamed.ModulePageDownloadListener;
import unnamed.ModulePageFetchTask;
import unnamed.ModulePageItemClickListener;
import unnamed.ModulePageReloadCallback;
import unnamed.ModulePageWebViewClient;
import unnamed.PageResult;

/**
 * A module page: its HTML in a web view, or its native content (background colour and image,
 * a row for each item). The menu's refresh loads it again.
 */
public class ModulePageView extends RelativeLayout {

    /**
     * Set by bind; null until then, as are item and pageData.
     */
    private BaseActivity activity;
    private ActionItem item;
    private ModulePage pageData;
    private final WebView webView;
    private final ViewGroup contentLayout;
    /**
     * True while a fetch is under way; showResultActions clears it, and the static setter lets the
     * helpers set it.
     */
    private boolean loading;
    /**
     * Bound to the main looper, so work posted from the fetch thread runs where views may be
     * touched; getErrorHandler and getResultHandler both return this one handler.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Dialog progressDialog;
    /**
     * One Runnable reused for every reload; reloadPage starts it on a new Thread each time.
     */
    private final Runnable loadTask = new ModulePageFetchTask(this);
    private final Renderer renderer = new Renderer();

    public ModulePageView(Context context) {
        super(context);
        inflate(context, R.layout.module_page, this);
        webView = (WebView) findViewById(R.id.module_webview);
        contentLayout = (ViewGroup) findViewById(R.id.module_content);
        // Pages loaded into the web view may run JavaScript.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new ModulePageWebViewClient(this));
        webView.setDownloadListener(new ModulePageDownloadListener(this));
    }

    /** Shows page, loaded for item; a reload asks the server for item's page again. */
    public void bind(BaseActivity activity, ActionItem item, ModulePage page) {
        this.activity = activity;
        this.item = item;
        this.pageData = page;
        // A fresh dialog on each bind, replacing any earlier one.
        progressDialog = LoadingDialog.create(activity);
        activity.setRefreshCallback(new ModulePageReloadCallback(this));
        // Posts rather than rendering directly, so the page appears once the current main-thread
        // work has finished.
        onPageLoaded(this);
    }

    /** A failed load: its actions, and Retry unless the server disabled it. */
    public void showResultActions(Activity activity, PageResult result) {
        // Clears the flag and hides the spinner before the choice dialog appears, so another
        // refresh can start.
        loading = false;
        progressDialog.dismiss();
        int count = result.actions.size();
        // Retry takes one extra slot at the end: 2 actions with retry allowed give 3 titles, with
        // Retry at index 2, while with retry disabled the array holds just the 2 action titles.
        CharSequence[] titles = new CharSequence[result.retryDisabled ? count : count + 1];
        for (int i = 0; i < count; i++) {
            titles[i] = result.actions.get(i).title;
        }
        if (!result.retryDisabled) {
            titles[count] = activity.getString(R.string.BtnRetry);
        }
        // The click listener gets both the titles and the result, so it can tell an action index
        // from the trailing Retry.
        new AlertDialog.Builder(activity).setTitle(result.message)
                .setItems(titles, new ModulePageItemClickListener(this, result, activity, titles))
                .show();
    }

    /** Renders native page content: one row for each item, opening it. */
    public final class Renderer {
        public void render(ModulePage page, final BaseActivity activity) {
            // Clearing first keeps a second render from appending rows after the old ones.
            contentLayout.removeAllViews();
            for (final ActionItem entry : page.items) {
                TextView row = new TextView(activity);
                row.setText(entry.title);
                // The size is in scaled pixels; each row gets 24 px of padding above and below.
                row.setTextSize(18);
                row.setPadding(0, 24, 0, 24);
                row.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        // Each row's listener holds its own entry, the final loop variable, and
                        // launches it with a null third argument.
                        ActionLauncher.launch(activity, entry, null);
                    }
                });
                contentLayout.addView(row);
            }
        }
    }

    public static BaseActivity getActivity(ModulePageView view) {
        return view.activity;
    }

    public static ModulePage getPageData(ModulePageView view) {
        return view.pageData;
    }

    public static void setPageData(ModulePageView view, ModulePage page) {
        view.pageData = page;
    }

    public static ViewGroup getContentLayout(ModulePageView view) {
        return view.contentLayout;
    }

    public static WebView getWebView(ModulePageView view) {
        return view.webView;
    }

    public static Renderer getPageRenderer(ModulePageView view) {
        return view.renderer;
    }

    public static boolean isLoading(ModulePageView view) {
        return view.loading;
    }

    public static void setLoading(ModulePageView view, boolean loading) {
        view.loading = loading;
    }

    /** A load or reload has ended. */
    public static void finishRefresh(ModulePageView view) {
        view.progressDialog.dismiss();
    }

    public static Handler getErrorHandler(ModulePageView view) {
        return view.handler;
    }

    public static Handler getResultHandler(ModulePageView view) {
        return view.handler;
    }

    public static Dialog getProgressDialog(ModulePageView view) {
        return view.progressDialog;
    }

    public static Runnable getLoadTask(ModulePageView view) {
        return view.loadTask;
    }

    /**
     * The module id is the item's url field.
     */
    public static String getModuleId(ModulePageView view) {
        return view.item.url;
    }

    public static String getRequestParams(ModulePageView view) {
        return view.item.actionParam;
    }

    public static void onPageLoaded(ModulePageView view) {
        view.handler.post(new ModulePageContentLoader(view));
    }

    public static void reloadPage(ModulePageView view) {
        // The dialog is shown on the calling thread before the worker starts, so it is up while
        // the fetch runs; finishRefresh or showResultActions takes it down.
        view.progressDialog.show();
        new Thread(view.loadTask).start();
    }
}
