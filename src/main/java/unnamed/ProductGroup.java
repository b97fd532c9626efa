/*
 * Reads a product group's type, title and the products under detail. A missing detail object or
 * products array leaves detail with an empty list, so neither detail nor its products is null
 * after construction.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** A titled group of products, such as a promotion; type says how it is shown. */
public final class ProductGroup implements Serializable {

    private static final long serialVersionUID = 1L;

    public int type;
    public String title;
    public Detail detail;

    public ProductGroup(JSONObject json) {
        type = json.optInt("type");
        title = json.optString("title");
        detail = new Detail();
        JSONObject detailJson = json.optJSONObject("detail");
        detail.products = Product.list(detailJson == null ? null : detailJson.optJSONArray("products"));
    }

    public static final class Detail implements Serializable {
        private static final long serialVersionUID = 1L;
        public ArrayList<Product> products;
    }
}
