package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** An amount as the server writes it for display, such as "¥128.00". */
public final class Price implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String text;

    public Price(JSONObject json) {
        text = json == null ? "" : json.optString("text");
    }

    public String getText() {
        return text;
    }
}
