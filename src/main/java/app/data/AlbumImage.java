/*
 * Data holder for an album image: string id, name and genre id.
 */
package app.data;

public final class AlbumImage {
    public String id;
    public String name;
    public long genreId;

    public AlbumImage() {
    }

    public AlbumImage(int i) {
    }
}
