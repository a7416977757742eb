/*
 * Comparator whose kind picks the ordering: kind 0 sorts MigrationRunner migrations by ascending
 * version, and kind 1 sorts ExoPlayer Format objects by descending bitrate.
 */
package app.migration;

import com.google.android.exoplayer2.Format;

import java.util.Comparator;

public final class KindComparator implements Comparator {
    public final int kind;

    public KindComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {

        switch (this.kind) {
            case 0:
                MigrationRunner.Migration firstMigration = (MigrationRunner.Migration)first;
                MigrationRunner.Migration secondMigration = (MigrationRunner.Migration)second;
                return firstMigration.getVersion().compareTo(secondMigration.getVersion());
            case 1:
                Format firstItem = (Format) first;
                Format secondItem = (Format) second;
                // Subtracting first from second puts higher bitrates first; for example, first
                // 320000 and second 128000 return -192000, so the 320000 format sorts ahead.
                return secondItem.bitrate - firstItem.bitrate;
            default:
                // The remaining kind ordered ExoPlayer UI's private span records, which are not
                // part of this build.
                throw new IllegalArgumentException("Unknown comparator kind " + this.kind);
        }
    }


}
