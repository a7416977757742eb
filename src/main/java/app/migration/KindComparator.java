package app.migration;

import Z1.B_2;

import java.util.Comparator;

public final class KindComparator implements Comparator {
    public final int kind;

    public KindComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {

        // The kind field chooses the ordering used for the objects being sorted.
        switch (this.kind) {
            case 0:
                MigrationRunner.Migration firstMigration = (MigrationRunner.Migration)first;
                MigrationRunner.Migration secondMigration = (MigrationRunner.Migration)second;
                // Migrations are ordered by ascending version number.
                return firstMigration.getVersion().compareTo(secondMigration.getVersion());
            case 1:
                B_2 firstItem = (B_2) first;
                B_2 secondItem = (B_2) second;
                // Ordered by E, highest first.
                return secondItem.E - firstItem.E;
            default:
                com.google.android.exoplayer2.ui.b_2.b_3 firstEntry = (com.google.android.exoplayer2.ui.b_2.b_3)first;
                com.google.android.exoplayer2.ui.b_2.b_3 secondEntry = (com.google.android.exoplayer2.ui.b_2.b_3)second;
                // Ordered by b, highest first. Ties are broken by c, then by d, in ascending
                // order.
                int compared = Integer.compare(secondEntry.b, firstEntry.b);
                if (compared == 0) {
                    compared = firstEntry.c.compareTo(secondEntry.c);
                    if (compared == 0) {
                        compared = firstEntry.d.compareTo(secondEntry.d);
                    }
                }
                return compared;
        }
    }


}
