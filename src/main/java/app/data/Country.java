/*
 * Holds a country row with names in five languages and chooses the display name for a locale,
 * falling back to English.
 */
package app.data;

import app.util2.LocaleHelper;

import java.util.Locale;

public final class Country {
    public Long id;
    public String code;
    public String nameEn;
    public String nameTr;
    public String nameDe;
    /**
     * Set by setNameIt but never picked by getName, which has no Italian branch.
     */
    public String nameIt;
    public String namePl;
    public long genreId;
    /** The IMAGEPATH column (the country's image), under the name CountryDao uses. */
    public String imagepath;

    public Country() {
    }

    public Country(int i) {
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setNameIt(String nameIt) {
        this.nameIt = nameIt;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public void setNameDe(String nameDe) {
        this.nameDe = nameDe;
    }

    public void setNamePl(String namePl) {
        this.namePl = namePl;
    }

    public void setNameTr(String nameTr) {
        this.nameTr = nameTr;
    }

    public String getName(Locale locale) {
        String name = null;
        // Locales other than Turkish, German, Polish or English leave name null and so reach the
        // English fallback below.
        if (LocaleHelper.isTurkish(locale))
            name = this.nameTr;
        else if (LocaleHelper.isGerman(locale))
            name = this.nameDe;
        else if (LocaleHelper.isPolish(locale))
            name = this.namePl;
        else if (LocaleHelper.isEnglish(locale))
            name = this.nameEn;

        // Whitespace-only names count as missing; if nameEn is also null, null is returned.
        if (name == null || name.trim().isEmpty())
            name = this.nameEn;

        return name;
    }
}
