package unnamed;

import org.json.JSONObject;

/** The server's answer to the update check: its status and the newest version's details. */
public final class UpdateResult {

    public PageResult status;
    public String version;
    public String size;
    public String downloadUrl;

    public UpdateResult(JSONObject json) throws Exception {
        status = new PageResult(json.getJSONObject("StatusInfo"));
        version = json.optString("version");
        size = json.optString("size");
        downloadUrl = json.optString("downloadUrl");
    }
}
