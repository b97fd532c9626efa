/*
 * Parses the user-info answer. A missing StatusInfo throws, user is always built and is empty when
 * missing, and promotion stays null unless a promotion object is present.
 */
package unnamed;

import org.json.JSONObject;

/** The logged-in user and the promotion offered to them. */
public final class UserInfoResponse {

    public PageResult status;
    public UserInfo user;
    public Promotion promotion;

    public UserInfoResponse(JSONObject json) throws Exception {
        status = new PageResult(json.getJSONObject("StatusInfo"));
        user = new UserInfo(json.optJSONObject("user"));
        JSONObject promotionJson = json.optJSONObject("promotion");
        if (promotionJson != null) {
            promotion = new Promotion();
            JSONObject group = promotionJson.optJSONObject("group");
            // A promotion without a group still sets promotion, but its group is null.
            promotion.group = group == null ? null : new ProductGroup(group);
        }
    }

    public static final class Promotion {
        public ProductGroup group;
    }
}
