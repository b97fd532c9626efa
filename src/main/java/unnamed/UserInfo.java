/*
 * Reads a user's id, name, phone, address, tag, avatar URL and photo URLs. Photos go through
 * Product.strings, so a missing array gives an empty list rather than null.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** A user as the account pages show them. */
public final class UserInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public int userId;
    public String name;
    public String phone;
    public String address;
    public String tag;
    public String avatarUrl;
    public ArrayList<String> photos;

    /** A missing user gives empty fields. */
    public UserInfo(JSONObject json) {
        // A null user is read as an empty object, giving id 0 and empty strings.
        json = json == null ? new JSONObject() : json;
        userId = json.optInt("userId");
        name = json.optString("name");
        phone = json.optString("phone");
        address = json.optString("address");
        tag = json.optString("tag");
        avatarUrl = json.optString("avatarUrl");
        photos = Product.strings(json.optJSONArray("photos"));
    }
}
