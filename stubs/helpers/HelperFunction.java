// Stand-in for a Firebase data transport lambda of SQLiteEventStore (not served): kind 4 lists the
// backend name of each transport context row; join concatenates.
package helpers;

import android.database.Cursor;

import eventstore.SqlEventStore;

import java.util.ArrayList;

public final class HelperFunction implements SqlEventStore.QueryFunction {
    public HelperFunction(int kind) {
    }

    @Override
    public Object apply(Object input) {
        Cursor cursor = (Cursor) input;
        ArrayList<String> backendNames = new ArrayList<>();
        while (cursor.moveToNext()) {
            backendNames.add(cursor.getString(1));
        }
        return backendNames;
    }

    public static String join(String prefix, Object value) {
        return prefix + value;
    }
}
