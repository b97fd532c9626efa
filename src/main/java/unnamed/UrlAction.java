package unnamed;

/** A parsed link: an action, an action group, or a page for the web view. */
public final class UrlAction {
    public ActionType type = ActionType.NONE;
    public String value = "";
    public boolean openInWebView;
}
