package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * An action page as the server answers it: the result, the query (extra) that its actions carry,
 * and its fields: "text", "comment" (input of 140 characters), "checkbox", "images" and
 * "action" (avatar, title and the button of its first action).
 */
public final class ActionPage {

    public PageResult result;
    public String title;
    public String extra;
    public JSONArray fields;

    public ActionPage(JSONObject json) throws Exception {
        result = new PageResult(json.getJSONObject("StatusInfo"));
        title = json.optString("title");
        extra = json.optString("extra");
        fields = json.optJSONArray("fields");
        if (fields == null) {
            fields = new JSONArray();
        }
    }
}
