/*
 * Runs a paged image-and-title grid against the server. Every load, whether the first or a later
 * page, runs the same loadTask on a new thread. It fetches pageIndex, then on the main thread
 * dismisses the loading dialog and either reports an error or stores pageCount and that page's
 * items, and hands off to GridLoadCallback. The scroll listener and the refresh callback get this
 * view and use the static accessors. refreshGrid resets the page and position, empties the adapter
 * and shows the dialog before starting a load. A further page needs prepareLoadMore called first,
 * because the task reads pageIndex when it runs.
 */
package cn.zhui.client3213850.view;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.ArrayList;

import cn.zhui.client3213850.BaseActivity;
import cn.zhui.client3213850.R;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ApiClient;
import unnamed.ContentItem;
import unnamed.ContentListResult;
import unnamed.GridImgTxtAdapter;
import unnamed.GridLoadCallback;
import unnamed.GridScrollListener;
import unnamed.GridUpdateCallback;
import unnamed.LoadCallback;
import unnamed.LoadingDialog;

/**
 * A paged grid of images with their titles (item.url, query item.actionParam): the next page is
 * appended when the grid is scrolled to its end while pages remain; the menu's refresh starts
 * again from the first. A cell opens its item.
 */
public class CListGridImgTxtView extends GridView {

    private final BaseActivity activity;
    private final ActionItem item;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final GridImgTxtAdapter adapter;
    private final Dialog loadingDialog;
    /**
     * Called after each successful page has been stored in gridItems and pageCount; what reaches
     * the adapter is left to this callback.
     */
    private final LoadCallback loadCallback = new GridLoadCallback(this);
    /**
     * Null until the first successful page; each page replaces it with that page's items only, so
     * it never accumulates.
     */
    private ArrayList<ContentItem> gridItems;
    private int pageIndex = 1;
    private int pageCount = 1;
    private int lastPosition = -1;
    private boolean loadingMore;

    private final Runnable loadTask = new Runnable() {
        public void run() {
            try {
                // pageIndex is read when the task runs on the background thread, not when it is
                // started.
                final ContentListResult page = ApiClient.fetchPage(activity, item.url, "", pageIndex,
                        0, item.actionParam);
                handler.post(new Runnable() {
                    public void run() {
                        // The dialog is dismissed on every outcome, success or refusal, before
                        // anything else.
                        loadingDialog.dismiss();
                        // On a refused page, pageCount and gridItems keep their previous values
                        // and the callback is not called.
                        if (!page.page.success) {
                            ActionLauncher.showError(activity, page.page.message, page.page);
                            return;
                        }
                        // Stored on the main thread, so accessors called from UI code see the new
                        // count and items together.
                        pageCount = page.pageCount;
                        gridItems = page.contentItems;
                        loadCallback.onCallback();
                    }
                });
            } catch (Exception e) {
                // Network and parse failures land here alike; the user sees a generic network
                // error, and the page state is left unchanged.
                e.printStackTrace();
                handler.post(new Runnable() {
                    public void run() {
                        loadingDialog.dismiss();
                        ActionLauncher.showError(activity, activity.getString(R.string.network_error), null);
                    }
                });
            }
        }
    };

    public CListGridImgTxtView(final BaseActivity activity, ActionItem item) {
        super(activity);
        this.activity = activity;
        this.item = item;
        // Three columns, so for example a page of 10 items fills three full rows and one cell of a
        // fourth.
        setNumColumns(3);
        adapter = new GridImgTxtAdapter(activity);
        setAdapter(adapter);
        setOnScrollListener(new GridScrollListener(this));
        setOnItemClickListener(new OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View cell, int position, long id) {
                // Assumes every adapter entry is a ContentItem; entries without an action do
                // nothing when tapped.
                ContentItem entry = (ContentItem) parent.getItemAtPosition(position);
                if (entry.action != null) {
                    ActionLauncher.launch(activity, entry.action, null);
                }
            }
        });
        // One dialog is created once and reused for every load.
        loadingDialog = LoadingDialog.create(activity);
        // The activity's refresh callback is routed to this grid's refresh handling.
        activity.setRefreshCallback(new GridUpdateCallback(this));
        // The first load goes through refreshGrid, so it shows the loading dialog like a manual
        // refresh.
        refreshGrid(this);
    }

    public static GridImgTxtAdapter getAdapter(CListGridImgTxtView view) {
        return view.adapter;
    }

    public static ArrayList<ContentItem> getGridItems(CListGridImgTxtView view) {
        return view.gridItems;
    }

    public static int getLastPosition(CListGridImgTxtView view) {
        return view.lastPosition;
    }

    public static void setLastPosition(CListGridImgTxtView view, int position) {
        view.lastPosition = position;
    }

    public static int getPageIndex(CListGridImgTxtView view) {
        return view.pageIndex;
    }

    public static int getPageCount(CListGridImgTxtView view) {
        return view.pageCount;
    }

    public static boolean isLoadingMore(CListGridImgTxtView view) {
        return view.loadingMore;
    }

    public static void setLoadingMore(CListGridImgTxtView view, boolean loadingMore) {
        view.loadingMore = loadingMore;
    }

    public static void prepareLoadMore(CListGridImgTxtView view) {
        // Advances without checking pageCount; for example, pageIndex 1 with pageCount 4 becomes
        // 2.
        view.pageIndex++;
    }

    public static Dialog getLoadingDialog(CListGridImgTxtView view) {
        return view.loadingDialog;
    }

    public static Runnable getLoadTask(CListGridImgTxtView view) {
        return view.loadTask;
    }

    /** Empties the grid and loads its first page again. */
    public static void refreshGrid(CListGridImgTxtView view) {
        // Page and scroll position are reset before the adapter is emptied, so the scroll listener
        // does not count old cells against the new first page.
        view.pageIndex = 1;
        view.lastPosition = -1;
        view.adapter.clear();
        view.loadingDialog.show();
        // The dialog is already showing when the background fetch begins, and loadTask dismisses
        // it.
        new Thread(view.loadTask).start();
    }
}
