package app.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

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

/**
 * Process-wide holder of the database session.
 */
public final class DatabaseManager {
    public static volatile DatabaseManager instance;
    public final DaoSession daoSession;

    public DatabaseManager(Context context) {
        // Opens the database writable at construction, so the first getInstance call does disk
        // I/O.
        SQLiteDatabase db = new Q6.a_2(context).getWritableDatabase();
        DaoMaster master = new DaoMaster(new B1.b_2(db));

        // Every DAO must be registered here before DaoSession is built, since the session reads
        // their configs from master.b.
        master.a(CityDao.class);
        master.a(CountryDao.class);
        master.a(GenreDao.class);
        master.a(AlbumImageDao.class);
        master.a(RadioDao.class);
        master.a(iRadioGenreDao.class);
        master.a(RecordDao.class);
        master.a(AppLogDao.class);
        master.a(AlarmDao.class);
        master.a(ProvinceDao.class);

        daoSession = new DaoSession(master.b);
    }

    /**
     * Double-checked locking; the volatile field ensures other threads see a fully built instance.
     * Only the first caller's context is used.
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
