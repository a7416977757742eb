/*
 * Compares countries' getName(locale) with a Collator built once for that locale, so the order
 * follows its collation rules rather than char codes.
 */
package comparators;

import app.data.Country;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * Orders countries by their name in the given locale, as that locale's alphabet sorts them.
 */
public final class CountryNameComparator implements Comparator<Country> {

    public final Locale locale;
    public final Collator collator;

    public CountryNameComparator(Locale locale) {
        this.locale = locale;
        this.collator = Collator.getInstance(locale);
    }

    @Override
    public int compare(Country first, Country second) {
        // String.valueOf turns a null name into the text "null", so it sorts as that word instead
        // of throwing.
        return collator.compare(String.valueOf(first.getName(locale)), String.valueOf(second.getName(locale)));
    }
}
