package unnamed;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

import cn.zhui.client3213850.R;

/**
 * One coupon of the user: type 1 to 3, with a couponId when it has details and buttons, and a
 * logId while it is given to the user and waits to be accepted or rejected.
 */
public final class CouponItem implements Serializable {

    private static final long serialVersionUID = 1L;

    public int type;
    public int couponId;
    public int logId;
    public String title;
    public boolean hasDateRange;
    public String startDate;
    public String endDate;
    public Category category;
    public String amount;
    public int count;
    public String useTime;
    public Restriction restriction;
    public ActionItem action;

    public static final class Category implements Serializable {
        private static final long serialVersionUID = 1L;
        private final String name;

        Category(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    public static final class Restriction implements Serializable {
        private static final long serialVersionUID = 1L;
        public final String description;

        Restriction(String description) {
            this.description = description;
        }
    }

    public CouponItem(JSONObject json) {
        type = json.optInt("type");
        couponId = json.optInt("couponId");
        logId = json.optInt("logId");
        title = json.optString("title");
        hasDateRange = json.optBoolean("hasDateRange");
        startDate = json.optString("startDate");
        endDate = json.optString("endDate");
        JSONObject o = json.optJSONObject("category");
        category = o == null ? null : new Category(o.optString("name"));
        amount = json.optString("amount");
        count = json.optInt("count");
        useTime = json.optString("useTime");
        o = json.optJSONObject("restriction");
        restriction = o == null ? null : new Restriction(o.optString("description"));
        o = json.optJSONObject("action");
        action = o == null ? null : new ActionItem(o);
    }

    /** The coupons of a JSON array; a missing array gives null. */
    static ArrayList<CouponItem> list(JSONArray array) {
        if (array == null) {
            return null;
        }
        ArrayList<CouponItem> items = new ArrayList<CouponItem>();
        for (int i = 0; i < array.length(); i++) {
            items.add(new CouponItem(array.optJSONObject(i)));
        }
        return items;
    }

    /** The validity line of the coupon rows: its dates, or no time limit. */
    public String validity(Context context) {
        String prefix = context.getString(R.string.coupon_valid_prefix);
        return hasDateRange ? prefix + startDate.replace("-", ".") + "-" + endDate.replace("-", ".")
                : prefix + context.getString(R.string.coupon_no_limit);
    }
}
