package unnamed;

import org.json.JSONObject;

/** The answer to redeeming a code: the coupon that it gave. */
public final class DrawCouponResult {

    public PageResult status;
    public CouponItem coupon;

    public DrawCouponResult(JSONObject json) throws Exception {
        status = new PageResult(json.getJSONObject("StatusInfo"));
        JSONObject o = json.optJSONObject("coupon");
        coupon = o == null ? null : new CouponItem(o);
    }
}
