/*
 * Holds one receiver address, read field by field from the server's JSON or built empty for a new
 * address. The no-argument constructor leaves id and the three region ids at 0 and every string
 * empty, so the fields can be read without null checks.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** A receiver address of the logged-in user; a region id of 0 is not chosen yet. */
public final class ReceiverAddress implements Serializable {

    private static final long serialVersionUID = 1L;

    public int id;
    public int province;
    public int city;
    public int district;
    public String address = "";
    public String receiverName = "";
    public String mobileNumber = "";
    public String postCode = "";
    public String areaCode = "";
    public String phoneNumber = "";
    public String phoneExt = "";
    public boolean isDefault;
    /** "province city district street", as the save builds it. */
    public String fullAddress = "";

    public ReceiverAddress() {
    }

    /**
     * Missing keys give 0, false or an empty string, so a partial object still builds. optString
     * never returns null here, which keeps the empty-string defaults true for this path too.
     */
    public ReceiverAddress(JSONObject json) {
        id = json.optInt("id");
        province = json.optInt("province");
        city = json.optInt("city");
        district = json.optInt("district");
        address = json.optString("address");
        receiverName = json.optString("receiverName");
        mobileNumber = json.optString("mobileNumber");
        postCode = json.optString("postCode");
        areaCode = json.optString("areaCode");
        phoneNumber = json.optString("phoneNumber");
        phoneExt = json.optString("phoneExt");
        isDefault = json.optBoolean("isDefault");
        fullAddress = json.optString("fullAddress");
    }
}
