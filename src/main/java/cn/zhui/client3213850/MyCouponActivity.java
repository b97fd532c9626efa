/*
 * Shows the user's coupons in a PagedListView under a tappable header, loads them on background
 * threads and takes answers through CouponHandler. The first page loads from onCreate, and each
 * scroll to the end raises currentPage and starts CouponPageLoader; the header posts a refresh and
 * the empty view posts a reload. Loaders and tasks reach the state through the static getters and
 * setters and then call refreshCouponList, which sets a new adapter once per list object and
 * otherwise only notifies it. Redeeming a code, showing details with accept or reject for given
 * coupons, and using a coupon each go through dialogs and background tasks.
 */
package cn.zhui.client3213850;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import unnamed.ActionLauncher;
import unnamed.CouponAcceptTask;
import unnamed.CouponAdapter;
import unnamed.CouponCodeSubmitListener;
import unnamed.CouponDialogDismissListener;
import unnamed.CouponDrawTask;
import unnamed.CouponHandler;
import unnamed.CouponItem;
import unnamed.CouponItemClickListener;
import unnamed.CouponListResult;
import unnamed.CouponPageLoader;
import unnamed.CouponListLoader;
import unnamed.CouponRefreshRunnable;
import unnamed.CouponRejectTask;
import unnamed.CouponReloadRunnable;
import unnamed.DialogDismissListener;

/**
 * My coupons: the list, 20 a page, loads the next page at its end; its header row (or the empty
 * view) reloads it.
 * Redeeming a code, a coupon's details (accept or reject a coupon given to the user) and its use.
 */
public class MyCouponActivity extends Activity {

    /** The coupon list; the loaders mark whether the last page is shown. */
    public static class PagedListView extends ListView {
        /**
         * Set true by setFilteredCoupons; while it is true, the scroll listener asks for no
         * further page.
         */
        public boolean isLastPage;

        public PagedListView(Context context) {
            super(context);
        }
    }

    /**
     * Shared with the click listeners, which post the reload and refresh runnables to it.
     */
    private final CouponHandler handler = new CouponHandler(this);
    /** The loaded coupons; the filtered and the paged list are this one list. */
    private ArrayList coupons = new ArrayList();
    /** The list that the adapter was made for. */
    private ArrayList shown;
    private PagedListView listView;
    private View emptyView;
    private Dialog progressDialog;
    /**
     * The last answer to a page request, kept for the loaders to read back through getPageResult.
     */
    private CouponListResult pageResult;
    /**
     * Pages count from 1, and the scroll listener increments this before each background page
     * request.
     */
    private int currentPage = 1;
    /**
     * The total number of pages, set through setPageCount.
     */
    private int pageCount;
    /** The row count when the next page was last asked for. */
    private int requestedAt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_coupon);
        // The empty view is itself clickable and reloads the list.
        emptyView = findViewById(R.id.coupon_empty);
        emptyView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Posted rather than run inline, so the reload starts after the click has
                // returned.
                handler.post(new CouponReloadRunnable(MyCouponActivity.this));
            }
        });
        findViewById(R.id.coupon_redeem).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showCodeDialog();
            }
        });
        // Built in code rather than taken from the layout so it can carry isLastPage. It is added
        // to the frame at index 0, which places it beneath the frame's other children.
        listView = new PagedListView(this);
        // Inflated with the list as parent only for its layout params; false keeps it unattached,
        // since addHeaderView attaches it.
        TextView header = (TextView) getLayoutInflater().inflate(R.layout.coupon_list_header, listView, false);
        header.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                handler.post(new CouponRefreshRunnable(MyCouponActivity.this));
            }
        });
        // The header is not selectable (false), so taps reach only its own click listener. With a
        // header, ListView wraps the adapter in a HeaderViewListAdapter and shifts item positions
        // by one.
        listView.addHeaderView(header, null, false);
        listView.setOnItemClickListener(new CouponItemClickListener(this));
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            public void onScroll(AbsListView view, int first, int visible, int total) {
                // Asks for a new page when the last row is visible, the row count has grown since
                // the last request and the last page is not shown. For example, 20 coupons plus
                // the header make total 21; after that request, requestedAt is 21, and further
                // scrolls do nothing until rows are appended.
                if (view.getAdapter() != null && first + visible >= total && total > requestedAt
                        && !listView.isLastPage) {
                    // Recorded before the thread starts, so repeated onScroll calls at the same
                    // end do not start duplicate loads.
                    requestedAt = total;
                    currentPage++;
                    new Thread(new CouponPageLoader(MyCouponActivity.this)).start();
                }
            }
        });
        ((ViewGroup) findViewById(R.id.coupon_frame)).addView(listView, 0);
        // Loads the first page while currentPage is still 1.
        new Thread(new CouponPageLoader(this)).start();
    }

    private void showCodeDialog() {
        // A plain dialog with its own layout: the code field, submit and cancel.
        Dialog dialog = new Dialog(this);
        dialog.setTitle(R.string.coupon_redeem);
        dialog.setContentView(R.layout.coupon_code_dialog);
        EditText input = (EditText) dialog.findViewById(R.id.coupon_code);
        dialog.findViewById(R.id.coupon_code_submit).setOnClickListener(
                new CouponCodeSubmitListener(this, input, dialog));
        dialog.findViewById(R.id.coupon_code_cancel).setOnClickListener(
                new DialogDismissListener(this, dialog));
        dialog.show();
    }

    /**
     * Searches the loaded coupons linearly by couponId and returns the first match, or null if
     * there is none.
     */
    private static CouponItem find(MyCouponActivity activity, int couponId) {
        for (Object o : activity.coupons) {
            if (((CouponItem) o).couponId == couponId) {
                return (CouponItem) o;
            }
        }
        return null;
    }

    /**
     * Returns the activity itself as the Context for helper classes.
     */
    public static Context getAppContext(MyCouponActivity activity) {
        return activity;
    }

    public static Handler getHandler(MyCouponActivity activity) {
        return activity.handler;
    }

    /** Sends the code with a progress dialog; the answer comes to the handler. */
    public static void drawCoupon(MyCouponActivity activity, String code) {
        // Stored in progressDialog so that whoever handles the answer can dismiss it through
        // getProgressDialog.
        activity.progressDialog = ProgressDialog.show(activity, null,
                activity.getString(R.string.coupon_drawing));
        // The code is sent off the main thread.
        new Thread(new CouponDrawTask(activity, code)).start();
    }

    public static Dialog getProgressDialog(MyCouponActivity activity) {
        return activity.progressDialog;
    }

    /** The redeemed coupon; closing the message reloads the list. */
    public static void onCouponDrawn(MyCouponActivity activity, CouponItem coupon) {
        Dialog dialog = new Dialog(activity);
        dialog.setTitle(R.string.coupon_redeem);
        dialog.setContentView(R.layout.coupon_drawn_dialog);
        ((TextView) dialog.findViewById(R.id.coupon_drawn_text)).setText(
                activity.getString(R.string.coupon_drawn, coupon.title));
        dialog.findViewById(R.id.coupon_drawn_ok).setOnClickListener(
                new CouponDialogDismissListener(activity, dialog));
        dialog.show();
    }

    /** Loads the whole list again, all pages in one answer. */
    public static void reloadCoupons(MyCouponActivity activity) {
        // Starts on a new thread and returns at once.
        new Thread(new CouponListLoader(activity)).start();
    }

    /** A page has loaded: the list shows, the first time with its adapter. */
    public static void refreshCouponList(MyCouponActivity activity) {
        // Shows the list and hides the empty view unconditionally.
        activity.listView.setVisibility(View.VISIBLE);
        activity.emptyView.setVisibility(View.GONE);
        // Compares by reference: a new list object from setCouponList or setFilteredCoupons gets a
        // new adapter, while rows appended to the same list only notify the current one.
        if (activity.shown != activity.coupons) {
            activity.shown = activity.coupons;
            activity.listView.setAdapter(new CouponAdapter(activity, activity, activity.coupons));
        } else {
            // Because of the header, the list's adapter is the HeaderViewListAdapter wrapping the
            // CouponAdapter, so it is unwrapped before notifying.
            HeaderViewListAdapter adapter = (HeaderViewListAdapter) activity.listView.getAdapter();
            ((BaseAdapter) adapter.getWrappedAdapter()).notifyDataSetChanged();
        }
    }

    /** The coupon's details; one given to the user can be accepted or rejected here. */
    public static void showCouponDetail(final MyCouponActivity activity, int couponId) {
        // Looks the coupon up by id among the loaded ones.
        final CouponItem coupon = find(activity, couponId);
        StringBuilder text = new StringBuilder();
        // Optional parts are added only when present: the category, the use time when it is
        // non-empty, and the restriction.
        if (coupon.category != null) {
            text.append(coupon.category.getName()).append('\n');
        }
        // The amount and the count fill one formatted line, followed by the validity text.
        text.append(activity.getString(R.string.coupon_amount_count, coupon.amount, coupon.count))
                .append('\n').append(coupon.validity(activity));
        if (coupon.useTime != null && !coupon.useTime.equals("")) {
            text.append('\n').append(coupon.useTime);
        }
        if (coupon.restriction != null) {
            text.append('\n').append(activity.getString(R.string.coupon_restriction,
                    coupon.restriction.description));
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(coupon.title);
        // A positive logId marks a coupon given to the user. Its buttons accept or reject on a
        // background thread using that log id; otherwise only an OK button is shown.
        if (coupon.logId > 0) {
            text.append("\n\n").append(activity.getString(R.string.coupon_given));
            builder.setPositiveButton(R.string.coupon_accept, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    new Thread(new CouponAcceptTask(activity, coupon.logId)).start();
                }
            }).setNegativeButton(R.string.coupon_reject, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    new Thread(new CouponRejectTask(activity, coupon.logId)).start();
                }
            });
        } else {
            // A null listener means the button only closes the dialog.
            builder.setPositiveButton(R.string.ok, null);
        }
        builder.setMessage(text).show();
    }

    /** Opens where the coupon is used. */
    public static void useCoupon(MyCouponActivity activity, int couponId) {
        CouponItem coupon = find(activity, couponId);
        // A coupon without an action does nothing when used.
        if (coupon.action != null) {
            ActionLauncher.launch(activity, coupon.action, null);
        }
    }

    public static PagedListView getListView(MyCouponActivity activity) {
        return activity.listView;
    }

    public static View getEmptyView(MyCouponActivity activity) {
        return activity.emptyView;
    }

    public static ArrayList getCouponList(MyCouponActivity activity) {
        return activity.coupons;
    }

    public static void setCouponList(MyCouponActivity activity, ArrayList list) {
        activity.coupons = list;
    }

    /**
     * The filtered and the paged lists share the one coupons field, so this returns the same list
     * as getCouponList.
     */
    public static ArrayList getFilteredCoupons(MyCouponActivity activity) {
        return activity.coupons;
    }

    /** The whole list: no page is left to load. */
    public static void setFilteredCoupons(MyCouponActivity activity, ArrayList list) {
        // Replaces the list, so the next refreshCouponList sets a new adapter, and stops further
        // paging.
        activity.coupons = list;
        activity.listView.isLastPage = true;
    }

    public static int getCurrentPage(MyCouponActivity activity) {
        return activity.currentPage;
    }

    public static void setCurrentPage(MyCouponActivity activity, int page) {
        activity.currentPage = page;
    }

    public static int getPageCount(MyCouponActivity activity) {
        return activity.pageCount;
    }

    public static void setPageCount(MyCouponActivity activity, int count) {
        activity.pageCount = count;
    }

    public static CouponListResult getPageResult(MyCouponActivity activity) {
        return activity.pageResult;
    }

    public static void setPageResult(MyCouponActivity activity, CouponListResult result) {
        activity.pageResult = result;
    }
}
