/*
 * Reads a person page from a server JSON answer: the status, then the person's name and page
 * content. Only a missing "StatusInfo" makes construction fail.
 */
package unnamed;

import org.json.JSONObject;

/** A person's page: the result, the person's name and the page's HTML. */
public final class PersonData {

    public PageResult result;
    public Detail detail;

    public PersonData(JSONObject json) throws Exception {
        result = new PageResult(json.getJSONObject("StatusInfo"));
        detail = new Detail(json.optJSONObject("detail"));
    }

    public static final class Detail {
        /**
         * Without a "detail" object both fields stay "", never null.
         */
        public String name = "";
        public String content = "";

        Detail(JSONObject json) {
            if (json != null) {
                name = json.optString("name");
                content = json.optString("content");
            }
        }
    }
}
