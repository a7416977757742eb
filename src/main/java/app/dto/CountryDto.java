/*
 * Gson fills this holder by field name, with one name per language and an image path. Missing keys
 * leave id at 0 and the strings null, and the getters return the values as stored.
 */
package app.dto;

/**
 * A country of the station service config. Read by Gson from the service's JSON.
 */
public final class CountryDto {
    private long id;
    private String code;
    private String nameEn;
    private String nameTr;
    private String nameDe;
    private String namePl;
    private String imagepath;

    public long getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getNameEn() {
        return nameEn;
    }

    public String getNameTr() {
        return nameTr;
    }

    public String getNameDe() {
        return nameDe;
    }

    public String getNamePl() {
        return namePl;
    }

    public String getImagepath() {
        return imagepath;
    }
}
