/*
 * Gson writes each JSON key into the private field of the same name, so keys such as colorHex and
 * iconName must match the field names exactly. Each language carries two strings, a name and a
 * localized name. Missing keys leave id at 0 and every string null, so colorHex may be null and
 * needs a check before it is parsed.
 */
package app.dto;

/**
 * A genre of the station service config: codes and names per language, and its colours. Read by Gson from the service's JSON.
 */
public final class GenreDto {
    private long id;
    private String nameEn;
    private String localizedNameEn;
    private String nameTr;
    private String localizedNameTr;
    private String nameDe;
    private String localizedNameDe;
    private String namePl;
    private String localizedNamePl;
    private String iconName;
    private String colorHex;

    public long getId() {
        return id;
    }

    public String getNameEn() {
        return nameEn;
    }

    public String getLocalizedNameEn() {
        return localizedNameEn;
    }

    public String getNameTr() {
        return nameTr;
    }

    public String getLocalizedNameTr() {
        return localizedNameTr;
    }

    public String getNameDe() {
        return nameDe;
    }

    public String getLocalizedNameDe() {
        return localizedNameDe;
    }

    public String getNamePl() {
        return namePl;
    }

    public String getLocalizedNamePl() {
        return localizedNamePl;
    }

    public String getIconName() {
        return iconName;
    }

    public String getColorHex() {
        return colorHex;
    }
}
