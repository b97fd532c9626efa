package unnamed;

import org.json.JSONObject;

/** The server's answer to "have you paid?" (WsOrderPayCheck). */
public final class PayCheckResult {

    public PageResult status;
    public boolean paid;

    public PayCheckResult(JSONObject json) throws Exception {
        status = new PageResult(json.getJSONObject("StatusInfo"));
        paid = json.optBoolean("paid");
    }
}
