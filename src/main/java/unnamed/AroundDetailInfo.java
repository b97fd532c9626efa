/*
 * Holds one nearby shop read from a JSON object, and is serializable so it can be passed whole.
 * Every string field is read with optString, so a missing key gives an empty string rather than
 * null.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** A nearby shop: name, logo, hours, texts, phone, web page and badge (1 is a discount). */
public final class AroundDetailInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public String name;
    public String logoUrl;
    public String businessHours;
    public String description;
    public String subtitle;
    public String phone;
    public String webUrl;
    public String extraInfo;
    public int badgeType;

    public AroundDetailInfo(JSONObject json) {
        name = json.optString("name");
        logoUrl = json.optString("logoUrl");
        businessHours = json.optString("businessHours");
        description = json.optString("description");
        subtitle = json.optString("subtitle");
        phone = json.optString("phone");
        webUrl = json.optString("webUrl");
        extraInfo = json.optString("extraInfo");
        // A missing or non-numeric badgeType reads as 0, which is not the discount badge.
        badgeType = json.optInt("badgeType");
    }
}
