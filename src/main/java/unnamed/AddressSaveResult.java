package unnamed;

import org.json.JSONObject;

/** The answer to a new address: the id that the server gave it. */
public final class AddressSaveResult {

    public PageResult status;
    public int addressId;

    public AddressSaveResult(JSONObject json) throws Exception {
        status = new PageResult(json.getJSONObject("StatusInfo"));
        addressId = json.optInt("addressId");
    }
}
