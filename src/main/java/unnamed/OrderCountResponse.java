/*
 * Reads the server's order counts per state from a JSON answer. Construction fails when
 * "StatusInfo" is missing, since getJSONObject throws.
 */
package unnamed;

import org.json.JSONObject;

/** How many of the user's orders are in each state. */
public final class OrderCountResponse {

    public PageResult status;
    public int pendingPaymentCount;
    public int pendingShipmentCount;
    public int pendingReceiptCount;
    public int pendingReviewCount;
    public int afterSaleCount;

    public OrderCountResponse(JSONObject json) throws Exception {
        status = new PageResult(json.getJSONObject("StatusInfo"));
        // optInt gives 0 for a missing or non-numeric key, so an absent state simply counts as no
        // orders.
        pendingPaymentCount = json.optInt("pendingPaymentCount");
        pendingShipmentCount = json.optInt("pendingShipmentCount");
        pendingReceiptCount = json.optInt("pendingReceiptCount");
        pendingReviewCount = json.optInt("pendingReviewCount");
        afterSaleCount = json.optInt("afterSaleCount");
    }
}
