package unnamed;

import java.util.ArrayList;

/** The request of an action page: path, HTTP method, the form's values and the page's extra. */
public final class ActionParams {

    public String url;
    public String method;
    public ArrayList<KeyValuePair> args;
    public int cache;
    /** Query of the page that the action belongs to, such as "FormID=1". */
    public String extra;

    public ActionParams(String url, String method, ArrayList<KeyValuePair> args, String extra) {
        this.url = url;
        this.method = method;
        this.args = args;
        this.extra = extra;
    }
}
