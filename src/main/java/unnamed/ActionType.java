package unnamed;

/** What a link in a page asks for. */
public enum ActionType {
    NONE, ACTION, ACTIONGROUP
}
