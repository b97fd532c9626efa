package unnamed;

/** Called when a page is to be loaded again. */
public interface UpdateCallback {
    void onCallback();
}
