package unnamed;

import org.json.JSONObject;

/** A nearby shop's detail; null when the server refused. */
public final class ShopDetailResult {

    public AroundDetailInfo detail;

    public ShopDetailResult(JSONObject json) throws Exception {
        if (new PageResult(json.getJSONObject("StatusInfo")).success) {
            detail = new AroundDetailInfo(json.getJSONObject("detail"));
        }
    }
}
