/*
 * Compares genres' getName(locale) with one Collator for that locale, following its collation
 * rules rather than char codes, just as CountryNameComparator does for countries.
 */
package comparators;

import app.data.Genre;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * Orders genres by their name in the given locale, as that locale's alphabet sorts them.
 */
public final class RadioNameComparator implements Comparator<Genre> {

    public final Locale locale;
    public final Collator collator;

    public RadioNameComparator(Locale locale) {
        this.locale = locale;
        this.collator = Collator.getInstance(locale);
    }

    @Override
    public int compare(Genre first, Genre second) {
        // A null name becomes "null" through String.valueOf and sorts as that word.
        return collator.compare(String.valueOf(first.getName(locale)), String.valueOf(second.getName(locale)));
    }
}
