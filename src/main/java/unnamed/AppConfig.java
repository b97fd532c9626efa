package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The app config from the server: the home rows, the groups, the start advert and the home page.
 */
public final class AppConfig {

    public PageResult status;
    public ArrayList<ActionItem> items;
    public ArrayList<ActionGroup> groups = new ArrayList<ActionGroup>();
    public Layout layout;
    public boolean hideAccount;
    public String homeUrl;

    public AppConfig(JSONObject json) throws Exception {
        status = new PageResult(json.getJSONObject("StatusInfo"));
        items = ActionItem.list(json.optJSONArray("items"));
        JSONArray groupArray = json.optJSONArray("groups");
        for (int i = 0; groupArray != null && i < groupArray.length(); i++) {
            groups.add(new ActionGroup(groupArray.getJSONObject(i)));
        }
        layout = new Layout(json.optJSONObject("layout"));
        hideAccount = json.optBoolean("hideAccount");
        homeUrl = json.optString("homeUrl");
    }

    /** The start advert: its image and the items a click opens (in mode 0). */
    public static final class Layout {
        public int mode;
        public String imageUrl = "";
        public ArrayList<ActionItem> actions = new ArrayList<ActionItem>();

        Layout(JSONObject json) {
            if (json != null) {
                mode = json.optInt("mode");
                imageUrl = json.optString("imageUrl");
                actions = ActionItem.list(json.optJSONArray("actions"));
            }
        }
    }
}
