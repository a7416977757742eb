/*
 * Gson maps each JSON key to the private field of the same name, and the getters only return them.
 * The primitive fields sortOrder, active, countryId and favourites read 0 when absent. cityId and
 * provinceId are boxed Longs that stay null, so a station may have no city or province. genres
 * holds the nested link objects, or null when the key is missing.
 */
package app.dto;

import java.util.List;

/**
 * A station of the station service list, with its genre links. Read by Gson from the service's JSON.
 */
public final class RadioDto {
    private long id;
    private String name;
    private String description;
    private String language;
    private String url;
    private String logo;
    private String streamType;
    private long sortOrder;
    private int active;
    private long countryId;
    private Long cityId;
    private Long provinceId;
    private long favourites;
    private List<RadioGenreDto> genres;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getLanguage() {
        return language;
    }

    public String getUrl() {
        return url;
    }

    public String getLogo() {
        return logo;
    }

    public String getStreamType() {
        return streamType;
    }

    public long getSortOrder() {
        return sortOrder;
    }

    public int getActive() {
        return active;
    }

    public long getCountryId() {
        return countryId;
    }

    public Long getCityId() {
        return cityId;
    }

    public Long getProvinceId() {
        return provinceId;
    }

    public long getFavourites() {
        return favourites;
    }

    public List<RadioGenreDto> getGenres() {
        return genres;
    }
}
