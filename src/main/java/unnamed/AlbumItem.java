package unnamed;

/** A cell of the album: type 1 is a photo at path; the album's last item is an empty slot. */
public final class AlbumItem {
    public int type;
    public String path;

    public AlbumItem(int type, String path) {
        this.type = type;
        this.path = path;
    }
}
