/*
 * Reads an order confirm's prices from a server JSON answer: the goods amount, the user's
 * available points with their default deduction, and the selected coupon. Only a missing
 * "StatusInfo" fails construction; missing parts give 0 or whatever Coupon.amount makes of null.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** An order confirm's prices as the server computes them: goods, points and the coupon. */
public final class OrderSubmitInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public PageResult status;
    public double goodsAmount;
    /**
     * Both holders are created with the object, so pointsInfo and couponInfo are never null.
     */
    public Points pointsInfo = new Points();
    public Coupons couponInfo = new Coupons();

    public OrderSubmitInfo(JSONObject json) throws Exception {
        status = new PageResult(json.getJSONObject("StatusInfo"));
        // A missing or non-numeric goodsAmount reads as 0.
        goodsAmount = json.optDouble("goodsAmount", 0);
        JSONObject points = json.optJSONObject("pointsInfo");
        // Without "pointsInfo" the user has 0 points and the deduction is built from null.
        pointsInfo.availablePoints = points == null ? 0 : points.optInt("availablePoints");
        pointsInfo.defaultDeduction = Coupon.amount(points == null ? null : points.optJSONObject("defaultDeduction"));
        JSONObject coupon = json.optJSONObject("couponInfo");
        // Without "couponInfo" the selected coupon is built from null, the same as a missing
        // "selectedCoupon".
        couponInfo.selectedCoupon = Coupon.amount(coupon == null ? null : coupon.optJSONObject("selectedCoupon"));
    }

    /** The user's points, and what the points take off this order. */
    public static final class Points implements Serializable {
        private static final long serialVersionUID = 1L;
        public int availablePoints;
        public CouponInfo defaultDeduction;
    }

    /**
     * The coupon applied to this order.
     */
    public static final class Coupons implements Serializable {
        private static final long serialVersionUID = 1L;
        public CouponInfo selectedCoupon;
    }
}
