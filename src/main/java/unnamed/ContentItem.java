package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** A row of a content list or a cell of a grid; a click opens its action. */
public final class ContentItem implements Serializable {

    private static final long serialVersionUID = 1L;

    public String title;
    public String summary;
    public String imageUrl;
    public ActionItem action;

    public ContentItem(JSONObject json) {
        title = json.optString("title");
        summary = json.optString("summary");
        imageUrl = json.optString("imageUrl");
        JSONObject item = json.optJSONObject("action");
        action = item == null ? null : new ActionItem(item);
    }
}
