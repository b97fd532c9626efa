package unnamed;

import java.io.Serializable;

/** Handed to a screen opened from a group: its tabs are the group's items. */
public final class InnerItem implements Serializable {

    private static final long serialVersionUID = 1L;

    public boolean showTabs;
    public ActionGroup group;
    /** A header title in place of the item's own; null keeps the item's. */
    public String title;

    public InnerItem(boolean showTabs, ActionGroup group, String title) {
        this.showTabs = showTabs;
        this.group = group;
        this.title = title;
    }
}
