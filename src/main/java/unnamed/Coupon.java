package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A coupon to choose for a cart group or an order: type 0 is the choice of none, 1 takes the
 * discount off from the threshold on, 3 is a goods coupon worth the discount.
 */
public final class Coupon implements Serializable {

    private static final long serialVersionUID = 1L;

    public int id;
    public int type;
    public CouponInfo threshold;
    public CouponInfo discount;
    public boolean selected;

    public Coupon(JSONObject json) {
        id = json.optInt("id");
        type = json.optInt("type");
        threshold = amount(json.optJSONObject("threshold"));
        discount = amount(json.optJSONObject("discount"));
        selected = json.optBoolean("selected");
    }

    public static ArrayList<Coupon> list(JSONArray array) {
        ArrayList<Coupon> coupons = new ArrayList<Coupon>();
        for (int i = 0; array != null && i < array.length(); i++) {
            coupons.add(new Coupon(array.optJSONObject(i)));
        }
        return coupons;
    }

    /** An amount of the server's answer: {"code", "amount"}; a missing one is empty. */
    public static CouponInfo amount(JSONObject json) {
        CouponInfo info = new CouponInfo(null);
        info.code = json == null ? "" : json.optString("code");
        info.amount = json == null ? "" : json.optString("amount");
        return info;
    }
}
