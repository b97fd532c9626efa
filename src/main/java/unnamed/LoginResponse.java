package unnamed;

import org.json.JSONObject;

/** The answer to a login or registration: its status and the account's new token. */
public final class LoginResponse {

    public PageResult result;
    public String loginStr;

    public LoginResponse(JSONObject json) throws Exception {
        result = new PageResult(json.getJSONObject("StatusInfo"));
        loginStr = json.optString("token");
    }
}
