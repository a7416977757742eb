/*
 * Sorts release notes by version first and rank second.
 */
package app.sorting;

import app.releasenotes.ReleaseNote;

import java.util.Comparator;

/**
 * Orders release notes (kind 1) by ascending minVersion, then by ascending rank, so the first
 * matching note is the oldest one that applies.
 */
public final class VersionComparator implements Comparator<ReleaseNote> {
    /**
     * The kind is not kept; every instance compares the same way.
     */
    public VersionComparator(int kind) {
    }

    @Override
    public final int compare(ReleaseNote a, ReleaseNote b) {
        int byVersion = Long.compare(a.minVersion, b.minVersion);
        // Example: notes (minVersion 5, rank 2) and (5, 1) tie on version, so the rank-1 note
        // comes first, and (4, 9) sorts before both.
        return byVersion != 0 ? byVersion : Byte.compare(a.rank, b.rank);
    }
}
