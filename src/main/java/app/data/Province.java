/*
 * Holds a province row with its country id and picks its name for a locale, falling back to the
 * English name.
 */
package app.data;

import app.util2.LocaleHelper;

import java.util.Locale;

/**
 * Province entity with names per locale.
 */
public final class Province {

    /**
     * Never set by the full constructor, so it stays 0 there.
     */
    public long timestamp;
    public Long id;
    public String code;
    public String nameEn;
    public String nameTr;
    public String nameDe;
    public String namePl;
    /**
     * Primitive, so a province always has a country id, 0 when unset.
     */
    public long countryId;

    public Province() {}

    public Province(Long id, String code, String nameEn, String nameTr, String nameDe, String namePl, long countryId) {
        this.id = id;
        this.code = code;
        this.nameEn = nameEn;
        this.nameTr = nameTr;
        this.nameDe = nameDe;
        this.namePl = namePl;
        this.countryId = countryId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName(Locale locale) {
        String name = null;
        if (LocaleHelper.isTurkish(locale))
            name = this.nameTr;
        else if (LocaleHelper.isGerman(locale))
            name = this.nameDe;
        else if (LocaleHelper.isPolish(locale))
            name = this.namePl;
        else if (LocaleHelper.isEnglish(locale))
            name = this.nameEn;

        // Whitespace-only names count as missing: e.g. a Polish locale with namePl set to " "
        // returns nameEn.
        if (name == null || name.trim().isEmpty())
            name = this.nameEn;

        return name;
    }
}
