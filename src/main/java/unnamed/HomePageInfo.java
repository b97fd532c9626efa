/*
 * Builds a home page from a server answer: its status, the user and the products. It is
 * Serializable so it can be stored or passed whole.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** A user's home page: the user and their items. */
public final class HomePageInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public PageResult result;
    public UserInfo user;
    public ArrayList<Product> items;

    public HomePageInfo(JSONObject json) throws Exception {
        // StatusInfo is required, so getJSONObject throws when it is missing. The user and items
        // are read with opt calls instead.
        result = new PageResult(json.getJSONObject("StatusInfo"));
        user = new UserInfo(json.optJSONObject("user"));
        items = Product.list(json.optJSONArray("items"));
    }
}
