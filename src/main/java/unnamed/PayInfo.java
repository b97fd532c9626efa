package unnamed;

import org.json.JSONObject;

/** The server's answer to a pay request (WsOrderPay, PayGet): the pay channel's payload and the key of its result's sign. */
public final class PayInfo {

    public PageResult status;
    public String orderInfo;
    public String signKey;

    public PayInfo(JSONObject json) throws Exception {
        status = new PageResult(json.getJSONObject("StatusInfo"));
        orderInfo = json.optString("orderInfo");
        signKey = json.optString("signKey");
    }
}
