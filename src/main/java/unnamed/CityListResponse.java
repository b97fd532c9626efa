/*
 * Parses one level of the region list; the status is required, and a missing cities array gives an
 * empty list.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** The regions under one parent region. */
public final class CityListResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    public PageResult status;
    public boolean hasCities;
    public ArrayList<City> cities = new ArrayList<City>();

    public CityListResponse(JSONObject json) throws Exception {
        status = new PageResult(json.getJSONObject("StatusInfo"));
        JSONArray array = json.optJSONArray("cities");
        for (int i = 0; array != null && i < array.length(); i++) {
            cities.add(new City(array.getJSONObject(i)));
        }
        // Derived from the parsed list, so a missing or empty cities array gives false.
        hasCities = !cities.isEmpty();
    }
}
