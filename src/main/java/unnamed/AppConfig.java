package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The app config from the server: the home rows, the groups, the start advert and the home page.
 */
public final class AppConfig implements Serializable {

    private static final long serialVersionUID = 1L;

    public PageResult status;
    public ArrayList<ActionItem> items;
    public ArrayList<ActionGroup> groups = new ArrayList<ActionGroup>();
    public Layout layout;
    public boolean hideAccount;
    public String homeUrl;
    /** main opens HTML mode (HtmlModeActivity) on homeUrl; with showToolbar its bars, with
     *  fullscreen a touch on the page brings hidden bars back. */
    public boolean htmlMode;
    public boolean showToolbar;
    public boolean fullscreen;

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
        htmlMode = json.optBoolean("htmlMode");
        showToolbar = json.optBoolean("showToolbar");
        fullscreen = json.optBoolean("fullscreen");
    }

    /** The start advert: its image and the items a click opens (in mode 0). */
    public static final class Layout implements Serializable {
        public int mode;
        public String imageUrl = "";
        public ArrayList<ActionItem> actions = new ArrayList<ActionItem>();
        /** In the web container: at most once per intervalMinutes, for delayMillis, on backgroundColor. */
        public int intervalMinutes;
        public int delayMillis;
        public int backgroundColor;
        /** A touch on the advert closes it. */
        public boolean dismissOnTouch;

        Layout(JSONObject json) {
            if (json != null) {
                mode = json.optInt("mode");
                imageUrl = json.optString("imageUrl");
                actions = ActionItem.list(json.optJSONArray("actions"));
                intervalMinutes = json.optInt("intervalMinutes");
                delayMillis = json.optInt("delayMillis");
                backgroundColor = json.optInt("backgroundColor");
                dismissOnTouch = json.optBoolean("dismissOnTouch");
            }
        }
    }
}
