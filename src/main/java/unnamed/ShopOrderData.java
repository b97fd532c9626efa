package unnamed;

import org.json.JSONObject;

import java.util.ArrayList;

/** A page of my orders, a row each, and the filters by state (type 232 items). */
public final class ShopOrderData extends OrderDetailData {

    private static final long serialVersionUID = 1L;

    public ArrayList<ActionItem> filters;

    public ShopOrderData(JSONObject json) throws Exception {
        super(json);
        filters = ActionItem.list(json.optJSONArray("filters"));
    }
}
