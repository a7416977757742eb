/*
 * id is a boxed Long and may be null when absent; genreId is primitive and defaults to 0.
 */
package app.dto;

/**
 * A link of a station to one of its genres. Read by Gson from the service's JSON.
 */
public final class RadioGenreDto {
    private Long id;
    private long genreId;

    public Long getId() {
        return id;
    }

    public long getGenreId() {
        return genreId;
    }
}
