/*
 * Comparator over RadioDatabaseHelper migrations that supports only kind 1, which orders them by
 * comparing their versions with compareTo.
 */
package util;

import app.radio.support.RadioDatabaseHelper;

import java.util.Comparator;

/**
 * Orders database upgrade steps. Kind 1 sorts RadioDatabaseHelper migrations by ascending
 * version, so they run oldest first.
 */
public final class OrderComparator implements Comparator<RadioDatabaseHelper.Migration> {
    public final int kind;

    public OrderComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(RadioDatabaseHelper.Migration first, RadioDatabaseHelper.Migration second) {
        // Any kind other than 1 fails on the first comparison, so sorting two or more migrations
        // with such a comparator throws.
        if (kind != 1) {
            throw new IllegalStateException("Unknown order kind " + kind);
        }
        return first.getVersion().compareTo(second.getVersion());
    }
}
