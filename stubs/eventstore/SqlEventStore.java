// Stand-in for Firebase data transport's SQLiteEventStore (not served): runs a function over a
// query cursor and closes the cursor.
package eventstore;

import android.database.Cursor;

public final class SqlEventStore {
    /** SQLiteEventStore.Function. */
    public interface QueryFunction {
        Object apply(Object input);
    }

    public static Object withCursor(Cursor cursor, QueryFunction function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }
}
