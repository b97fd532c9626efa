package unnamed;

import org.json.JSONObject;

/** An answer that carries only its status. */
public final class ApiResponse {

    public PageResult result;

    public ApiResponse(JSONObject json) throws Exception {
        result = new PageResult(json.getJSONObject("StatusInfo"));
    }
}
