package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A cart row: goods (goodsName, price, count) or, without a goodsName, its group's row with the
 * totals, tag, discount and whether the group has extras and coupons.
 */
public final class CartItem implements Serializable {

    private static final long serialVersionUID = 1L;

    public String goodsName;
    public double price;
    public int count;
    public int productId;
    public int groupId;
    public String title;
    public String originalPrice;
    public String specText;
    public Price subtotal;
    public boolean hasExtra;
    public int tagFlag;
    public String tagText;
    public int discountFlag;
    public String discountText;

    public CartItem(JSONObject json) {
        goodsName = json.has("goodsName") ? json.optString("goodsName") : null;
        price = json.optDouble("price", 0);
        count = json.optInt("count");
        productId = json.optInt("productId");
        groupId = json.optInt("groupId");
        title = json.optString("title");
        originalPrice = json.optString("originalPrice");
        specText = json.optString("specText");
        subtotal = new Price(json.optJSONObject("subtotal"));
        hasExtra = json.optBoolean("hasExtra");
        tagFlag = json.optInt("tagFlag");
        tagText = json.optString("tagText");
        discountFlag = json.optInt("discountFlag");
        discountText = json.optString("discountText");
    }
}
