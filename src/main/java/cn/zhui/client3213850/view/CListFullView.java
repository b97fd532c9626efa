/*
 * Shows a paged list that fills from a background thread. The constructor wires a RefreshListView
 * to helper callbacks and starts the first load. Those helpers, and the shared load task, read and
 * change this view's state only through the static accessors below: page index and count, last
 * scroll position, the stored result, and the refreshing, loading, loadingMore and hasError flags.
 * Work that reaches the screen is posted to a main-looper handler. A new load must have pageIndex
 * set first: refreshList resets it to 1, and prepareLoadMore advances it before a further page is
 * fetched.
 */
package cn.zhui.client3213850.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client3213850.BaseActivity;
import cn.zhui.client3213850.R;
import cn.zhui.client3213850.component.RefreshListView;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ContentItem;
import unnamed.ContentListResult;
import unnamed.ListFillTask;
import unnamed.ListLoadCallback;
import unnamed.ListLoadTask;
import unnamed.ListRefreshCallback;
import unnamed.ListScrollListener;
import unnamed.ListUpdateCallback;
import unnamed.PageResult;

/**
 * A paged content list (item.url, query item.actionParam): the first page, the next one when the
 * list is scrolled to its end while pages remain, and the first again on a pull or the menu's
 * refresh. A row opens its item.
 */
public class CListFullView extends LinearLayout {

    private final BaseActivity activity;
    private final ActionItem item;
    /**
     * Bound to the main looper, so anything posted from the loading thread runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final RefreshListView listView;
    private final TextView loadingView;
    private final ArrayList contentItems = new ArrayList();
    private final ArrayList listItems = new ArrayList();
    /**
     * One Runnable instance serves every load; each load runs it on a fresh Thread.
     */
    private final Runnable loadTask = new ListLoadTask(this);
    private ContentListResult result;
    /**
     * One-based number of the page that the load task asks for next.
     */
    private int pageIndex = 1;
    /**
     * Starts at 1, so before any result arrives the list counts as having a single page.
     */
    private int pageCount = 1;
    /**
     * -1 means no scroll position has been recorded since the last reset.
     */
    private int lastPosition = -1;
    private boolean refreshing;
    private boolean loading;
    private boolean loadingMore;
    private boolean hasError;

    public CListFullView(final BaseActivity activity, ActionItem item) {
        super(activity);
        this.activity = activity;
        this.item = item;
        setOrientation(VERTICAL);
        listView = new RefreshListView(activity);
        // The callbacks get this view and work through the static accessors, not through direct
        // field access.
        listView.setCallbacks(new ListUpdateCallback(this), new ListLoadCallback(this),
                new ListScrollListener(this));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
                Object entry = parent.getItemAtPosition(position);
                // Entries that are not ContentItem, and items without an action, do nothing when
                // tapped.
                if (entry instanceof ContentItem && ((ContentItem) entry).action != null) {
                    ActionLauncher.launch(activity, ((ContentItem) entry).action, null);
                }
            }
        });
        // A height of 0 with weight 1 gives the list all the height left after the loading text,
        // which sits below it.
        addView(listView, new LayoutParams(-1, 0, 1));
        loadingView = new TextView(activity);
        loadingView.setText(R.string.loading);
        loadingView.setPadding(24, 24, 24, 24);
        addView(loadingView, new LayoutParams(-1, -2));
        // Hands the activity a callback, so a refresh started outside this view reaches this list.
        activity.setRefreshCallback(new ListRefreshCallback(this));
        // The first page (pageIndex 1) is requested as soon as the view is built.
        new Thread(loadTask).start();
    }

    /** A page that the server refused: the refresh ends, and the result's actions are offered. */
    public void handlePageResult(PageResult page) {
        // Loading is cleared and the loading text hidden before the list is told that its refresh
        // has ended.
        loading = false;
        loadingView.setVisibility(GONE);
        updateList(this);
        // The error dialog appears only when the result carries actions; a refused page with an
        // empty action list just ends the refresh.
        if (!page.actions.isEmpty()) {
            ActionLauncher.showError(activity, page.message, page);
        }
    }

    public static Context getContext(CListFullView view) {
        return view.activity;
    }

    public static String getUrl(CListFullView view) {
        return view.item.url;
    }

    public static String getRequestParam(CListFullView view) {
        return view.item.actionParam;
    }

    public static int getPageIndex(CListFullView view) {
        return view.pageIndex;
    }

    public static int getPageCount(CListFullView view) {
        return view.pageCount;
    }

    public static ContentListResult getResult(CListFullView view) {
        return view.result;
    }

    public static void setResult(CListFullView view, ContentListResult result) {
        view.result = result;
    }

    public static void setHasError(CListFullView view, boolean hasError) {
        view.hasError = hasError;
    }

    /** A page has come (on the loading thread): the list shows it. */
    public static void onEmptyResult(CListFullView view) {
        // Relies on setResult having stored the page first; with result still null this line
        // throws NullPointerException.
        view.pageCount = view.result.pageCount;
        // Filling the list changes views, so it is posted to the main-thread handler rather than
        // run on the caller's thread.
        view.handler.post(new ListFillTask(view));
    }

    public static Handler getHandler(CListFullView view) {
        return view.handler;
    }

    public static ListView getListView(CListFullView view) {
        return view.listView;
    }

    public static ArrayList getContentItems(CListFullView view) {
        return view.contentItems;
    }

    public static ArrayList getListItems(CListFullView view) {
        return view.listItems;
    }

    public static boolean isRefreshing(CListFullView view) {
        return view.refreshing;
    }

    public static View getLoadingView(CListFullView view) {
        return view.loadingView;
    }

    /**
     * Every instance uses the same row layout.
     */
    public static int getItemLayout(CListFullView view) {
        return R.layout.clist_item;
    }

    /** The list shows what it holds; a refresh has ended. */
    public static void updateList(CListFullView view) {
        // Clearing the flag before onRefreshComplete lets a later refreshList start a new refresh
        // cleanly.
        view.refreshing = false;
        view.listView.onRefreshComplete();
    }

    public static void setLoading(CListFullView view, boolean loading) {
        view.loading = loading;
    }

    public static int getLastPosition(CListFullView view) {
        return view.lastPosition;
    }

    public static void setLastPosition(CListFullView view, int position) {
        view.lastPosition = position;
    }

    public static boolean isLoadingMore(CListFullView view) {
        return view.loadingMore;
    }

    public static void setLoadingMore(CListFullView view, boolean loadingMore) {
        view.loadingMore = loadingMore;
    }

    public static void prepareLoadMore(CListFullView view) {
        // Does not compare against pageCount; callers decide whether a page remains. For example,
        // pageIndex 2 with pageCount 3 becomes 3, and the next load fetches the last page.
        view.pageIndex++;
    }

    public static Runnable getLoadTask(CListFullView view) {
        return view.loadTask;
    }

    /** Loads the first page again; it replaces the list when it comes. */
    public static void refreshList(CListFullView view) {
        // Marked refreshing first, so that the result handling later ends the refresh through
        // updateList.
        view.refreshing = true;
        // Back to page 1, and the scroll position is forgotten, so tracking of the list's end
        // starts afresh.
        view.pageIndex = 1;
        view.lastPosition = -1;
        // The loading text stays visible until a result handler hides it.
        view.loadingView.setVisibility(VISIBLE);
        new Thread(view.loadTask).start();
    }
}
