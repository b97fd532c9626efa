package unnamed;

import org.json.JSONObject;

/** The number of goods in the user's cart. */
public final class CartCountData {

    public PageResult status;
    public int count;

    public CartCountData(JSONObject json) throws Exception {
        status = new PageResult(json.getJSONObject("StatusInfo"));
        count = json.optInt("count");
    }
}
