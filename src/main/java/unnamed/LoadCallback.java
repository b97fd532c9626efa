package unnamed;

/** Called when a page has finished loading. */
public interface LoadCallback {
    void onCallback();
}
