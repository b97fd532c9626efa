/*
 * Builds a page from a server answer. A missing StatusInfo throws, and the other fields fall back
 * to empty, zero or the list helper's result.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** A server-built page: HTML, or native content with a background and item rows. */
public final class ModulePage implements Serializable {

    private static final long serialVersionUID = 1L;

    public PageResult status;
    public String html;
    public int backgroundColor;
    public String backgroundImageUrl;
    public ArrayList<ActionItem> items;

    public ModulePage(JSONObject json) throws Exception {
        status = new PageResult(json.getJSONObject("StatusInfo"));
        html = json.optString("html");
        // optInt gives 0 when backgroundColor is missing. As a color int, 0 is fully transparent.
        backgroundColor = json.optInt("backgroundColor");
        backgroundImageUrl = json.optString("backgroundImageUrl");
        items = ActionItem.list(json.optJSONArray("items"));
    }
}
