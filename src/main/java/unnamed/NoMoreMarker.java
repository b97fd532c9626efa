package unnamed;

/** A list's last entry that says no pages are left. */
public final class NoMoreMarker {
}
