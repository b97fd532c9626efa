package unnamed;

/** Told where a list stands after it scrolled. */
public interface ScrollCallback {
    void onScroll(int firstVisible, int visibleCount, int totalCount);
}
