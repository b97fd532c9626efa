package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The "StatusInfo" of a server answer: whether it worked, its message and the actions offered
 * after a failure.
 */
public final class PageResult implements Serializable {

    private static final long serialVersionUID = 1L;

    public boolean success;
    public String message;
    public ArrayList<ActionItem> actions;
    /** No retry is offered beside the actions. */
    public boolean retryDisabled;

    public PageResult(JSONObject statusInfo) {
        success = statusInfo.optBoolean("success");
        message = statusInfo.optString("message");
        actions = ActionItem.list(statusInfo.optJSONArray("actions"));
        retryDisabled = statusInfo.optBoolean("retryDisabled");
    }
}
