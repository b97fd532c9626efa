/*
 * Parses one page of a list response. The status is required, and each of the three arrays fills
 * its own list only when present, leaving the others empty.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** One page of a list: content items, feed items or places, and how many pages there are. */
public final class ContentListResult {

    public PageResult page;
    public int pageCount;
    public ArrayList<ContentItem> contentItems = new ArrayList<ContentItem>();
    public ArrayList<ListItem> listItems = new ArrayList<ListItem>();
    public ArrayList<MapCard> places = new ArrayList<MapCard>();

    public ContentListResult(JSONObject json) throws Exception {
        page = new PageResult(json.getJSONObject("StatusInfo"));
        // A missing pageCount is taken as a single page.
        pageCount = json.optInt("pageCount", 1);
        JSONArray array = json.optJSONArray("contentItems");
        // getJSONObject throws if an element is not an object, which fails the whole page.
        for (int i = 0; array != null && i < array.length(); i++) {
            contentItems.add(new ContentItem(array.getJSONObject(i)));
        }
        array = json.optJSONArray("listItems");
        for (int i = 0; array != null && i < array.length(); i++) {
            listItems.add(new ListItem(array.getJSONObject(i)));
        }
        array = json.optJSONArray("places");
        for (int i = 0; array != null && i < array.length(); i++) {
            places.add(new MapCard(array.getJSONObject(i)));
        }
    }
}
