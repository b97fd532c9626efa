package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The server's answer to an order confirm: the goods, prices and coupons, and the action that
 * submits it. quantity, usePoints and couponId are the order as the user asks for it.
 */
public final class SubmitResult implements Serializable {

    private static final long serialVersionUID = 1L;

    public PageResult status;
    public ActionItem action;
    public String productName;
    public String skuName;
    public Price unitPrice;
    public int quantity;
    public int maxQuantity;
    public String currency;
    public String receiver;
    public double total;
    public ArrayList<Coupon> coupons;
    /** The prices as confirmed: goods, points and coupon. */
    public OrderSubmitInfo info;
    public boolean usePoints = true;
    public int couponId;
    /** The receiver's address; 0 when none is chosen. */
    public int addressId;

    public SubmitResult(JSONObject json) throws Exception {
        status = new PageResult(json.getJSONObject("StatusInfo"));
        action = new ActionItem(json.optJSONObject("action") != null ? json.optJSONObject("action") : new JSONObject());
        productName = json.optString("productName");
        skuName = json.optString("skuName");
        unitPrice = new Price(json.optJSONObject("unitPrice"));
        quantity = json.optInt("quantity");
        maxQuantity = json.optInt("maxQuantity");
        currency = json.optString("currency");
        receiver = json.optString("receiver");
        addressId = json.optInt("addressId");
        total = json.optDouble("total", 0);
        coupons = Coupon.list(json.optJSONArray("coupons"));
        info = new OrderSubmitInfo(json);
    }
}
