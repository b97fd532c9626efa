package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One thing the app can open: a config row, menu entry, link target or result action.
 * ActionLauncher opens it by its type.
 */
public final class ActionItem implements Serializable {

    private static final long serialVersionUID = 1L;

    public int actionId;
    public int zid;
    public int type;
    public String title = "";
    public String imageUrl = "";
    public String url = "";
    public String actionParam = "";
    public String sourceId = "";
    /** Kept in the back stack; otherwise its screen is opened with NO_HISTORY. */
    public boolean keepHistory;
    /** The pay types offered, such as "1,2,5" (pay screens). */
    public String payTypeList = "";
    /** The result code of a paid content's screen; its host, query and cache seconds for PayGet. */
    public int uiControl;
    public String host = "";
    public String extraParams = "";
    public int cacheTime;
    /** The chosen one among tabs, such as a logistics page's packages. */
    public boolean selected;
    /** Whether the action asks to be confirmed first; the order detail clears it on its second action. */
    public boolean needConfirm;

    public ActionItem() {
    }

    public ActionItem(JSONObject json) {
        actionId = json.optInt("actionId");
        zid = json.optInt("zid");
        type = json.optInt("type");
        title = json.optString("title");
        imageUrl = json.optString("imageUrl");
        url = json.optString("url");
        actionParam = json.optString("actionParam");
        sourceId = json.optString("sourceId");
        keepHistory = json.optBoolean("keepHistory");
        payTypeList = json.optString("payTypeList");
        uiControl = json.optInt("uiControl");
        host = json.optString("host");
        extraParams = json.optString("extraParams");
        cacheTime = json.optInt("cacheTime");
        selected = json.optBoolean("selected");
    }

    /** The items of a JSON array; a missing array gives an empty list. */
    public static ArrayList<ActionItem> list(JSONArray array) {
        ArrayList<ActionItem> items = new ArrayList<ActionItem>();
        for (int i = 0; array != null && i < array.length(); i++) {
            items.add(new ActionItem(array.optJSONObject(i)));
        }
        return items;
    }
}
