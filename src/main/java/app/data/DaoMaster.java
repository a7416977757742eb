package app.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

import java.util.HashMap;

/**
 * Top-level database holder; DatabaseManager registers every DAO class on it before building a
 * session.
 */
public final class DaoMaster extends AbstractDaoMaster {
    /** The schema version; RadioDatabaseHelper opens the database with the same number. */
    public static final int SCHEMA_VERSION = 18;

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
    }

    @Override
    public void registerDaoClass(Class daoClass) {
        super.registerDaoClass(daoClass);
    }

    /** A session over every registered DAO, with the session identity scope. */
    @Override
    public DaoSession newSession() {
        return new DaoSession((HashMap) daoConfigMap);
    }

    /** Sessions here always use the session identity scope, so no other type is offered. */
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        throw new UnsupportedOperationException("Only the session identity scope is used");
    }

    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }
    }
}
