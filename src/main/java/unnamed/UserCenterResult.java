/*
 * Parses the answer as a HomePageInfo and exposes that page's own result as status, so both refer
 * to the same object.
 */
package unnamed;

import org.json.JSONObject;

/** A user's home page loaded again. */
public final class UserCenterResult {

    public PageResult status;
    public HomePageInfo centerData;

    public UserCenterResult(JSONObject json) throws Exception {
        centerData = new HomePageInfo(json);
        status = centerData.result;
    }
}
