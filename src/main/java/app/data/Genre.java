/*
 * Holds a genre row with plain and localized names in four languages and picks either kind for a
 * locale, each with its own English fallback.
 */
package app.data;

import app.util2.LocaleHelper;

import java.util.Locale;

public final class Genre {
    public Long id;
    public String nameEn;
    public String localizedNameEn;
    public String iconName;
    public String colorHex;
    /** The BACKCOLOR column, under the name GenreDao uses. */
    public String backcolor;
    public String nameTr;
    public String localizedNameTr;
    public String nameDe;
    public String localizedNameDe;
    /**
     * Boxed, so it can be null; markDefault is the only method here that sets it, always to TRUE.
     */
    public Boolean isDefault;
    public Integer sortOrder;
    public String namePl;
    public String localizedNamePl;
    public long timestamp;

    public Genre() {
    }

    public Genre(int i) {
    }

    /**
     * set ID
     */
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * get ID
     */
    public Long getId() {
        return id;
    }

    public void setSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getName(Locale locale) {
        String name = null;
        // Locales outside these four leave name null, which the check below turns into nameEn.
        if (LocaleHelper.isTurkish(locale))
            name = this.nameTr;
        else if (LocaleHelper.isGerman(locale))
            name = this.nameDe;
        else if (LocaleHelper.isPolish(locale))
            name = this.namePl;
        else if (LocaleHelper.isEnglish(locale))
            name = this.nameEn;

        // Blank or missing names fall back to nameEn, not to the localized English name.
        if (name == null || name.trim().isEmpty())
            name = this.nameEn;

        return name;
    }

    /**
     * Mirrors getName over the localizedName fields; e.g. a German locale with localizedNameDe
     * null returns localizedNameEn, even when nameDe is set.
     */
    public String getNameLocalized(Locale locale) {
        String name = null;
        if (LocaleHelper.isTurkish(locale))
            name = this.localizedNameTr;
        else if (LocaleHelper.isGerman(locale))
            name = this.localizedNameDe;
        else if (LocaleHelper.isPolish(locale))
            name = this.localizedNamePl;
        else if (LocaleHelper.isEnglish(locale))
            name = this.localizedNameEn;

        if (name == null || name.trim().isEmpty())
            name = this.localizedNameEn;

        return name;
    }

    public void markDefault() {
        this.isDefault = Boolean.TRUE;
    }
}
