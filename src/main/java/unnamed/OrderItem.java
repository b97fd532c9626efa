package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A row of an order: with a product, its goods; without, the order's receiver and info. My
 * orders shows each order as such a row.
 */
public final class OrderItem implements Serializable {

    private static final long serialVersionUID = 1L;

    public Product product;
    public String imageUrl;
    public String label;
    public String name;
    public String description;
    public Price price;
    public int count;
    public ArrayList<ActionItem> actions;
    /** What a tap on the row opens. */
    public ActionItem action;

    public OrderItem(JSONObject json) {
        product = json.has("product") ? new Product(json.optJSONObject("product")) : null;
        imageUrl = json.optString("imageUrl");
        label = json.optString("label");
        name = json.optString("name");
        description = json.optString("description");
        price = new Price(json.optJSONObject("price"));
        count = json.optInt("count");
        actions = ActionItem.list(json.optJSONArray("actions"));
        action = new ActionItem(json.has("action") ? json.optJSONObject("action") : new JSONObject());
    }
}
