/*
 * Parses the cart response. The status object is required, while the rows, extras and coupons
 * blocks are each optional and leave their collection empty when absent. The extras and coupons
 * blocks are JSON objects whose keys are group ids in text form, and each key becomes an Integer
 * key of the matching map.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/** The user's cart: its rows, and by group id the extras (first the note, then gifts) and coupons. */
public final class CartListData implements Serializable {

    private static final long serialVersionUID = 1L;

    public PageResult status;
    public String currency;
    public ArrayList<CartItem> items = new ArrayList<CartItem>();
    public HashMap<Integer, ArrayList<CartItemInfo>> extras = new HashMap<Integer, ArrayList<CartItemInfo>>();
    public HashMap<Integer, ArrayList<Coupon>> coupons = new HashMap<Integer, ArrayList<Coupon>>();

    public CartListData(JSONObject json) throws Exception {
        status = new PageResult(json.getJSONObject("StatusInfo"));
        currency = json.optString("currency");
        JSONArray rows = json.optJSONArray("items");
        for (int i = 0; rows != null && i < rows.length(); i++) {
            items.add(new CartItem(rows.getJSONObject(i)));
        }
        JSONObject extraJson = json.optJSONObject("extras");
        // A null iterator, which comes from a missing extras object, ends the loop before its
        // first pass.
        for (Iterator<String> it = extraJson == null ? null : extraJson.keys(); it != null && it.hasNext();) {
            String group = it.next();
            ArrayList<CartItemInfo> list = new ArrayList<CartItemInfo>();
            JSONArray array = extraJson.getJSONArray(group);
            for (int i = 0; i < array.length(); i++) {
                // Each CartItemInfo is built empty and only note, title and count are copied in; a
                // missing key leaves "" or 0.
                CartItemInfo info = new CartItemInfo(null);
                info.note = array.getJSONObject(i).optString("note");
                info.title = array.getJSONObject(i).optString("title");
                info.count = array.getJSONObject(i).optInt("count");
                list.add(info);
            }
            // A key that is not a decimal integer makes Integer.valueOf throw
            // NumberFormatException, which fails the whole constructor.
            extras.put(Integer.valueOf(group), list);
        }
        JSONObject couponJson = json.optJSONObject("coupons");
        for (Iterator<String> it = couponJson == null ? null : couponJson.keys(); it != null && it.hasNext();) {
            String group = it.next();
            coupons.put(Integer.valueOf(group), Coupon.list(couponJson.getJSONArray(group)));
        }
    }
}
