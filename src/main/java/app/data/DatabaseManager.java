/*
 * Opens the app database once and keeps a single greenDAO session for the whole process. The
 * constructor wraps the writable SQLite database from RadioDatabaseHelper, registers ten DAO
 * classes with a DaoMaster and builds the session from them; getInstance creates that manager
 * lazily under a class lock.
 */
package app.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.radio.support.RadioDatabaseHelper;

import org.greenrobot.greendao.database.StandardDatabase;

import idu.com.radio.radyoturk.model.AlarmDao;
import idu.com.radio.radyoturk.model.AlbumImageDao;
import idu.com.radio.radyoturk.model.AppLogDao;
import idu.com.radio.radyoturk.model.CityDao;
import idu.com.radio.radyoturk.model.CountryDao;
import idu.com.radio.radyoturk.model.GenreDao;
import idu.com.radio.radyoturk.model.ProvinceDao;
import idu.com.radio.radyoturk.model.RadioDao;
import idu.com.radio.radyoturk.model.RecordDao;
import idu.com.radio.radyoturk.model.iRadioGenreDao;

public final class DatabaseManager {
    /**
     * Volatile, so a thread that skips the lock still sees a fully built instance.
     */
    public static volatile DatabaseManager instance;
    public final DaoSession daoSession;

    public DatabaseManager(Context context) {
        SQLiteDatabase db = new RadioDatabaseHelper(context).getWritableDatabase();
        DaoMaster master = new DaoMaster(new StandardDatabase(db));

        master.registerDaoClass(CityDao.class);
        master.registerDaoClass(CountryDao.class);
        master.registerDaoClass(GenreDao.class);
        master.registerDaoClass(AlbumImageDao.class);
        master.registerDaoClass(RadioDao.class);
        master.registerDaoClass(iRadioGenreDao.class);
        master.registerDaoClass(RecordDao.class);
        master.registerDaoClass(AppLogDao.class);
        master.registerDaoClass(AlarmDao.class);
        master.registerDaoClass(ProvinceDao.class);

        // Must follow every registerDaoClass call, because DaoSession looks up each DAO's config
        // in the master's map.
        daoSession = master.newSession();
    }

    /**
     * Only the first call's context is used; later calls return the existing manager and ignore
     * the argument.
     */
    public static DatabaseManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DatabaseManager.class) {
                if (instance == null) {
                    instance = new DatabaseManager(context);
                }
            }
        }
        return instance;
    }
}
