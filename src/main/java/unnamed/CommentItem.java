/*
 * Holds one product comment read from JSON, with missing string keys giving "", numbers 0 and
 * deletable false; list turns a JSON array into comments in the array's order.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** A comment on a product; only one's own is deletable. */
public final class CommentItem {

    public int id;
    public int parentId;
    public int userId;
    public String userName;
    public String avatarUrl;
    public String content;
    public String date;
    public int badge;
    public boolean deletable;
    public ArrayList<String> images;

    public CommentItem(JSONObject json) {
        id = json.optInt("id");
        parentId = json.optInt("parentId");
        userId = json.optInt("userId");
        userName = json.optString("userName");
        avatarUrl = json.optString("avatarUrl");
        content = json.optString("content");
        date = json.optString("date");
        badge = json.optInt("badge");
        deletable = json.optBoolean("deletable");
        // The images array is handed to Product.strings, which turns it into a list of strings.
        images = Product.strings(json.optJSONArray("images"));
    }

    public static ArrayList<CommentItem> list(JSONArray array) {
        ArrayList<CommentItem> items = new ArrayList<CommentItem>();
        // A null array gives an empty list rather than null.
        for (int i = 0; array != null && i < array.length(); i++) {
            items.add(new CommentItem(array.optJSONObject(i)));
        }
        return items;
    }
}
