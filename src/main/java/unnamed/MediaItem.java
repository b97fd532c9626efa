package unnamed;

import org.json.JSONObject;

/** An image of an action page; a click shows it by its source id. */
public final class MediaItem {

    public String sourceId;
    public String imageUrl;

    public MediaItem(JSONObject json) {
        sourceId = json.optString("sourceId");
        imageUrl = json.optString("imageUrl");
    }
}
