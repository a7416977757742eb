/*
 * Holds a city row and picks its display name for a locale, falling back to the English name.
 */
package app.data;

import app.util2.LocaleHelper;

import java.util.Locale;

public final class City {
    public Long id;
    public String code;
    public String nameEn;
    public String nameTr;
    public String nameDe;
    public long countryId;
    public String namePl;
    public Long provinceId;
    // The NAME_TR, NAME_DE and NAME_PL columns, under the names CityDao uses.
    public String nameTR;
    public String nameDE;
    public String namePL;

    public City() {
    }

    public City(int i) {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName(Locale locale) {
        String name = null;
        // Reads the capitalised fields nameTR, nameDE and namePL, not nameTr, nameDe or namePl;
        // any other locale leaves name null here.
        if (LocaleHelper.isTurkish(locale))
            name = this.nameTR;
        else if (LocaleHelper.isGerman(locale))
            name = this.nameDE;
        else if (LocaleHelper.isPolish(locale))
            name = this.namePL;
        else if (LocaleHelper.isEnglish(locale))
            name = this.nameEn;

        // A null or blank name picks nameEn; e.g. a Turkish locale with nameTR set to "  " returns
        // nameEn.
        if (name == null || name.trim().isEmpty())
            name = this.nameEn;

        return name;
    }

}
