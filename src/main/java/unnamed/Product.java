/*
 * Builds a product from JSON: its name, image URLs, the action that opens it and its price. list
 * and strings turn JSON arrays into lists, and both treat a missing array as empty. UserInfo also
 * reads its photos through strings.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** A product as lists show it; its action opens it. */
public final class Product implements Serializable {

    private static final long serialVersionUID = 1L;

    public String name;
    public ArrayList<String> imageUrls = new ArrayList<String>();
    public ActionItem action;
    public Price price;

    public Product(JSONObject json) {
        name = json.optString("name");
        imageUrls = strings(json.optJSONArray("imageUrls"));
        // A missing action object is replaced by an empty one, so action is never null.
        action = new ActionItem(json.optJSONObject("action") != null ? json.optJSONObject("action") : new JSONObject());
        // Price accepts null and then gives empty text.
        price = new Price(json.optJSONObject("price"));
    }

    public static ArrayList<Product> list(JSONArray array) {
        ArrayList<Product> products = new ArrayList<Product>();
        for (int i = 0; array != null && i < array.length(); i++) {
            // An entry that is not an object gives null here, and the constructor then throws a
            // NullPointerException.
            products.add(new Product(array.optJSONObject(i)));
        }
        return products;
    }

    /** The strings of a JSON array; a missing array gives an empty list. */
    public static ArrayList<String> strings(JSONArray array) {
        ArrayList<String> strings = new ArrayList<String>();
        for (int i = 0; array != null && i < array.length(); i++) {
            // optString turns a non-string entry into its text, such as 5 into "5".
            strings.add(array.optString(i));
        }
        return strings;
    }
}
