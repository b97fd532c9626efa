/*
 * Builds one order from a server JSON answer: the status, the order id, one OrderItem per entry of
 * "items", then receiver and info texts and the action list. Only a missing "StatusInfo" makes
 * construction fail; every other part falls back to empty values.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** One order: its goods and summary rows, receiver, info and the actions that its state allows. */
public class OrderDetailData implements Serializable {

    private static final long serialVersionUID = 1L;

    public PageResult status;
    public int orderId;
    public ArrayList<OrderItem> items = new ArrayList<OrderItem>();
    public Text receiver;
    public Text orderInfo;
    public ArrayList<ActionItem> actions;

    /** The receiver's name, phone and address, or the info's title and content. */
    public static final class Text implements Serializable {
        private static final long serialVersionUID = 1L;
        public final String name, phone, address, title, content;

        Text(JSONObject json) {
            // A missing object becomes an empty one, so every field is "" rather than null and
            // callers can set text without checks.
            json = json == null ? new JSONObject() : json;
            name = json.optString("name");
            phone = json.optString("phone");
            address = json.optString("address");
            title = json.optString("title");
            content = json.optString("content");
        }
    }

    public OrderDetailData(JSONObject json) throws Exception {
        status = new PageResult(json.getJSONObject("StatusInfo"));
        orderId = json.optInt("orderId");
        JSONArray rows = json.optJSONArray("items");
        // A missing "items" array leaves the list empty; an entry that is not an object makes
        // getJSONObject throw and fails the whole order.
        for (int i = 0; rows != null && i < rows.length(); i++) {
            items.add(new OrderItem(rows.getJSONObject(i)));
        }
        // Receiver and info are always built, even when absent from the answer, so neither field
        // is ever null.
        receiver = new Text(json.optJSONObject("receiver"));
        orderInfo = new Text(json.optJSONObject("orderInfo"));
        actions = ActionItem.list(json.optJSONArray("actions"));
    }
}
