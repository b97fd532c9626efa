/*
 * Parses a page of the user's coupons into two lists and the paging numbers; the status is
 * required.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** A page of the user's coupons (wsusercouponlist). */
public final class CouponListResult implements Serializable {

    private static final long serialVersionUID = 1L;

    public PageResult status;
    public ArrayList<CouponItem> coupons;
    public ArrayList<CouponItem> otherCoupons;
    public PageInfo pageInfo;

    public static final class PageInfo implements Serializable {
        private static final long serialVersionUID = 1L;
        public int currentPage;
        public int pageCount;
    }

    public CouponListResult(JSONObject json) throws Exception {
        status = new PageResult(json.getJSONObject("StatusInfo"));
        // CouponItem.list gives null, not an empty list, for a missing array, so either list may
        // be null.
        coupons = CouponItem.list(json.optJSONArray("coupons"));
        otherCoupons = CouponItem.list(json.optJSONArray("otherCoupons"));
        JSONObject page = json.optJSONObject("pageInfo");
        // Without a pageInfo object the field stays null; a present one with missing keys gives 0
        // for both numbers.
        if (page != null) {
            pageInfo = new PageInfo();
            pageInfo.currentPage = page.optInt("currentPage");
            pageInfo.pageCount = page.optInt("pageCount");
        }
    }
}
