package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** An entry of a feed list: a title, its text and its date. */
public final class ListItem implements Serializable {

    private static final long serialVersionUID = 1L;

    public String title;
    public String content;
    public String date;

    public ListItem(JSONObject json) {
        title = json.optString("title");
        content = json.optString("content");
        date = json.optString("date");
    }
}
