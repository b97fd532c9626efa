package unnamed;

/** A list's last entry that stands for the pages still to load. */
public final class LoadMoreMarker {
}
