/*
 * Gson maps each JSON array onto a list of the matching DTO type. An array missing from the JSON
 * leaves its getter returning null, not an empty list, so callers must check before iterating.
 */
package app.dto;

import java.util.List;

/**
 * The station service config: settings and the countries, provinces, cities and genres changed since the last sync. Read by Gson from the service's JSON.
 */
public final class ConfigResponse {
    private List<SettingDto> settings;
    private List<CountryDto> countries;
    private List<ProvinceDto> provinces;
    private List<CityDto> cities;
    private List<GenreDto> genres;

    public List<SettingDto> getSettings() {
        return settings;
    }

    public List<CountryDto> getCountries() {
        return countries;
    }

    public List<ProvinceDto> getProvinces() {
        return provinces;
    }

    public List<CityDto> getCities() {
        return cities;
    }

    public List<GenreDto> getGenres() {
        return genres;
    }
}
