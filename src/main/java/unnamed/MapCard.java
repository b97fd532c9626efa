/*
 * Reads a place from JSON, and missing strings become empty. Opening MapCardActivity with it is
 * left to the caller.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** A place of a map list, shown by MapCardActivity (extra "MapCard"). */
public final class MapCard implements Serializable {

    private static final long serialVersionUID = 1L;

    public String id;
    public String name;
    public String address;
    public String hours;
    public String phone;
    public double latitude;
    public double longitude;

    public MapCard(JSONObject json) {
        id = json.optString("id");
        name = json.optString("name");
        address = json.optString("address");
        hours = json.optString("hours");
        phone = json.optString("phone");
        // optDouble gives NaN when lat or lng is missing or not a number, so check the coordinates
        // before using them.
        latitude = json.optDouble("lat");
        longitude = json.optDouble("lng");
    }
}
