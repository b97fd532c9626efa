/*
 * Parses the address list answer: a missing StatusInfo throws, while a missing items array leaves
 * the list empty.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** The logged-in user's receiver addresses. */
public final class ReceiverAddressList {

    public PageResult status;
    public ArrayList<ReceiverAddress> items = new ArrayList<ReceiverAddress>();

    public ReceiverAddressList(JSONObject json) throws Exception {
        status = new PageResult(json.getJSONObject("StatusInfo"));
        JSONArray array = json.optJSONArray("items");
        for (int i = 0; array != null && i < array.length(); i++) {
            // getJSONObject throws for an entry that is not an object, failing the whole list.
            items.add(new ReceiverAddress(array.getJSONObject(i)));
        }
    }
}
