package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** Config items that open together: the first one, with the others as tabs. */
public final class ActionGroup implements Serializable {

    private static final long serialVersionUID = 1L;

    public int groupId;
    public ArrayList<ActionItem> items;

    public ActionGroup(JSONObject json) {
        groupId = json.optInt("groupId");
        items = ActionItem.list(json.optJSONArray("items"));
    }
}
