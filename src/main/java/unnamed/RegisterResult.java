/*
 * Parses the registration answer. A missing StatusInfo throws, and a missing token, username or
 * password gives an empty string.
 */
package unnamed;

import org.json.JSONObject;

/** The answer to a device registration. */
public final class RegisterResult {

    public PageResult response;
    public String token;
    public String username;
    public String password;

    public RegisterResult(JSONObject json) throws Exception {
        response = new PageResult(json.getJSONObject("StatusInfo"));
        token = json.optString("token");
        username = json.optString("username");
        password = json.optString("password");
    }
}
