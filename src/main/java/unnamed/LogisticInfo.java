/*
 * Builds a logistics answer: a required status, plus tabs, carrier, number and trace lines read
 * with opt calls.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** An order's packages as tabs, and the chosen one's carrier, number and trace. */
public final class LogisticInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public PageResult status;
    public ArrayList<ActionItem> tabs;
    public String company;
    public String number;
    public ArrayList<String> traces;

    public LogisticInfo(JSONObject json) throws Exception {
        // getJSONObject throws when StatusInfo is missing, so the whole parse fails. Missing
        // strings become empty.
        status = new PageResult(json.getJSONObject("StatusInfo"));
        tabs = ActionItem.list(json.optJSONArray("tabs"));
        company = json.optString("company");
        number = json.optString("number");
        // The trace lines are read with Product's string-array helper.
        traces = Product.strings(json.optJSONArray("traces"));
    }
}
