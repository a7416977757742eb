package app.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Top-level database holder; DatabaseManager registers every DAO class on it before building a
 * session.
 */
public final class DaoMaster extends P7.b_2 {

    public DaoMaster(B1.b_2 db) {
        super(db);
    }

    public static abstract class OpenHelper extends Q7.a_2 {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }
    }
}
