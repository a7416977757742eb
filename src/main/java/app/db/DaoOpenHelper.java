/*
 * Builds and evolves the app's SQLite schema through greenDAO. On a fresh database, onCreate
 * issues the complete set of CREATE TABLE and CREATE INDEX statements. It uses raw SQL for CITY,
 * COUNTRY, GENRE, RADIO and I_RADIO_GENRE, and generated DAO createTable calls for the other
 * tables. On upgrade, onUpgrade wraps the raw database and passes it to upgrade, which collects
 * the migration objects, sorts them and runs each one whose version is above the stored version.
 * Concrete instances must be RadioDatabaseHelper, because upgrade casts this to reach its context.
 */
package app.db;

import org.greenrobot.greendao.database.StandardDatabase;

import util.OrderComparator;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.data.DaoMaster;
import app.radio.support.RadioDatabaseHelper;

import idu.com.radio.radyoturk.model.AlarmDao;
import idu.com.radio.radyoturk.model.AlbumImageDao;
import idu.com.radio.radyoturk.model.AppLogDao;
import idu.com.radio.radyoturk.model.ProvinceDao;
import idu.com.radio.radyoturk.model.RecordDao;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Creates the schema on first start and runs the migrations on upgrade.
 */
public abstract class DaoOpenHelper extends DaoMaster.OpenHelper {
    /**
     * The platform calls this only when the database has no schema yet, and calls it instead of
     * onUpgrade, so none of the migrations run on a fresh install and this method must itself
     * produce the latest layout.
     */
    @Override
    public final void onCreate(SQLiteDatabase db) {
        // StandardDatabase wraps the platform SQLiteDatabase in greenDAO's Database interface,
        // which the DAO createTable methods below require.
        StandardDatabase migrationHelper = new StandardDatabase(db);
        Log.i("greenDAO", "Creating tables for schema version 18");
        // The statements run in order without IF NOT EXISTS. Each table must exist before its
        // indexes are created, and an existing table of the same name makes execSQL throw.
        migrationHelper.execSQL("CREATE TABLE \"CITY\" (\"_id\" INTEGER PRIMARY KEY ,\"CODE\" TEXT NOT NULL ,\"NAME\" TEXT NOT NULL ,\"NAME_TR\" TEXT,\"NAME_DE\" TEXT,\"COUNTRY_ID\" INTEGER NOT NULL ,\"NAME_PL\" TEXT,\"PROVINCE_ID\" INTEGER);");
        migrationHelper.execSQL("CREATE INDEX IDX_CITY_COUNTRY_ID ON \"CITY\" (\"COUNTRY_ID\");");
        migrationHelper.execSQL("CREATE INDEX IDX_CITY_PROVINCE_ID ON \"CITY\" (\"PROVINCE_ID\");");
        migrationHelper.execSQL("CREATE TABLE \"COUNTRY\" (\"_id\" INTEGER PRIMARY KEY ,\"CODE\" TEXT NOT NULL ,\"NAME\" TEXT NOT NULL ,\"NAME_TR\" TEXT,\"NAME_DE\" TEXT,\"IMAGEPATH\" TEXT,\"NAME_PL\" TEXT);");
        migrationHelper.execSQL("CREATE TABLE \"GENRE\" (\"_id\" INTEGER PRIMARY KEY ,\"CODE\" TEXT NOT NULL ,\"NAME\" TEXT NOT NULL ,\"BACKCOLOR\" TEXT,\"FORECOLOR\" TEXT,\"CODE_TR\" TEXT,\"NAME_TR\" TEXT,\"CODE_DE\" TEXT,\"NAME_DE\" TEXT,\"VISIBLE\" INTEGER,\"SORT_ORDER\" INTEGER,\"CODE_PL\" TEXT,\"NAME_PL\" TEXT);");
        migrationHelper.execSQL("CREATE INDEX IDX_GENRE_SORT_ORDER ON \"GENRE\" (\"SORT_ORDER\" ASC);");
        migrationHelper.execSQL("CREATE INDEX IDX_GENRE_VISIBLE_SORT_ORDER ON \"GENRE\" (\"VISIBLE\",\"SORT_ORDER\");");
        // The false argument is greenDAO's ifNotExists flag, so these DAO-built tables are also
        // created with a plain CREATE TABLE.
        AlbumImageDao.createTable(migrationHelper, false);
        // RADIO refers to COUNTRY, CITY and PROVINCE only through id columns and declares no
        // foreign key constraints, so the database never checks that those rows exist.
        migrationHelper.execSQL("CREATE TABLE \"RADIO\" (\"_id\" INTEGER PRIMARY KEY ,\"NAME\" TEXT NOT NULL ,\"NAME_NORMALIZED\" TEXT NOT NULL ,\"DESCRIPTION\" TEXT NOT NULL ,\"LANGUAGE\" TEXT NOT NULL ,\"URL\" TEXT NOT NULL ,\"IMAGEPATH\" TEXT NOT NULL ,\"IMAGEBACKCOLOR\" TEXT,\"LAST_PLAYED_AT\" INTEGER,\"FAVOURITE\" INTEGER,\"ACTIVE\" INTEGER,\"SORT_ORDER\" INTEGER,\"CITY_POSITION\" INTEGER,\"FAVOURITES\" INTEGER NOT NULL ,\"FAVOURITE_SYNCHRONIZED\" INTEGER,\"CITY_ID\" INTEGER,\"COUNTRY_ID\" INTEGER NOT NULL ,\"FAVOURITE_SORT_ORDER\" INTEGER,\"VISIBLE_BY_GENRE\" INTEGER,\"PROVINCE_ID\" INTEGER);");
        migrationHelper.execSQL("CREATE INDEX IDX_RADIO_FAVOURITE ON \"RADIO\" (\"FAVOURITE\");");
        migrationHelper.execSQL("CREATE INDEX IDX_RADIO_ACTIVE ON \"RADIO\" (\"ACTIVE\");");
        migrationHelper.execSQL("CREATE INDEX IDX_RADIO_SORT_ORDER ON \"RADIO\" (\"SORT_ORDER\" ASC);");
        migrationHelper.execSQL("CREATE INDEX IDX_RADIO_CITY_ID ON \"RADIO\" (\"CITY_ID\");");
        migrationHelper.execSQL("CREATE INDEX IDX_RADIO_COUNTRY_ID ON \"RADIO\" (\"COUNTRY_ID\");");
        migrationHelper.execSQL("CREATE INDEX IDX_RADIO_FAVOURITE_SORT_ORDER ON \"RADIO\" (\"FAVOURITE_SORT_ORDER\" ASC);");
        // SQLite can use a composite index only when a query constrains a leading prefix of its
        // columns. For example, this one serves FAVOURITE alone or FAVOURITE with ACTIVE, but not
        // ACTIVE alone.
        migrationHelper.execSQL("CREATE INDEX IDX_RADIO_FAVOURITE_ACTIVE_FAVOURITE_SORT_ORDER_SORT_ORDER ON \"RADIO\" (\"FAVOURITE\",\"ACTIVE\",\"FAVOURITE_SORT_ORDER\",\"SORT_ORDER\");");
        migrationHelper.execSQL("CREATE INDEX IDX_RADIO_PROVINCE_ID ON \"RADIO\" (\"PROVINCE_ID\");");
        migrationHelper.execSQL("CREATE INDEX IDX_RADIO_FAVOURITE_ACTIVE_SORT_ORDER ON \"RADIO\" (\"FAVOURITE\",\"ACTIVE\",\"SORT_ORDER\");");
        migrationHelper.execSQL("CREATE INDEX IDX_RADIO__id_ACTIVE_SORT_ORDER ON \"RADIO\" (\"_id\",\"ACTIVE\",\"SORT_ORDER\");");
        migrationHelper.execSQL("CREATE INDEX IDX_RADIO_CITY_ID_ACTIVE_VISIBLE_BY_GENRE_SORT_ORDER ON \"RADIO\" (\"CITY_ID\",\"ACTIVE\",\"VISIBLE_BY_GENRE\",\"SORT_ORDER\");");
        migrationHelper.execSQL("CREATE INDEX IDX_RADIO_ACTIVE_VISIBLE_BY_GENRE_SORT_ORDER ON \"RADIO\" (\"ACTIVE\",\"VISIBLE_BY_GENRE\",\"SORT_ORDER\");");
        migrationHelper.execSQL("CREATE INDEX IDX_RADIO__id_VISIBLE_BY_GENRE_ACTIVE_SORT_ORDER ON \"RADIO\" (\"_id\",\"VISIBLE_BY_GENRE\",\"ACTIVE\",\"SORT_ORDER\");");
        migrationHelper.execSQL("CREATE INDEX IDX_RADIO_PROVINCE_ID_ACTIVE_VISIBLE_BY_GENRE_SORT_ORDER ON \"RADIO\" (\"PROVINCE_ID\",\"ACTIVE\",\"VISIBLE_BY_GENRE\",\"SORT_ORDER\");");
        // This link table between radios and genres has no primary key or unique constraint, so
        // the same RADIO_ID and GENRE_ID pair can be stored more than once.
        migrationHelper.execSQL("CREATE TABLE \"I_RADIO_GENRE\" (\"RADIO_ID\" INTEGER NOT NULL ,\"GENRE_ID\" INTEGER NOT NULL ,\"POSITION\" INTEGER);");
        migrationHelper.execSQL("CREATE INDEX IDX_I_RADIO_GENRE_RADIO_ID ON \"I_RADIO_GENRE\" (\"RADIO_ID\");");
        migrationHelper.execSQL("CREATE INDEX IDX_I_RADIO_GENRE_GENRE_ID ON \"I_RADIO_GENRE\" (\"GENRE_ID\");");
        RecordDao.createTable(migrationHelper, false);
        AppLogDao.createTable(migrationHelper, false);
        AlarmDao.createTable(migrationHelper, false);
        ProvinceDao.createTable(migrationHelper, false);
    }

    /**
     * Final and empty, so no work runs each time the database opens and subclasses cannot add any
     * here.
     */
    @Override
    public final void onOpen(SQLiteDatabase db) {
        
    }

    /**
     * The platform calls this when the stored version is below the version given to the
     * constructor. The platform runs it inside one transaction, so an exception in any migration
     * rolls back all of them and leaves the version unchanged.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        StandardDatabase migrationHelper = new StandardDatabase(db);
        upgrade(migrationHelper, oldVersion, newVersion);
    }

    /**
     * newVersion is not used; which migrations run depends only on comparing oldVersion with each
     * migration's own version.
     */
    private void upgrade(StandardDatabase migrationHelper, int oldVersion, int newVersion) {
        // Throws ClassCastException for any other subclass. The cast is needed for the context
        // field that each migration receives.
        RadioDatabaseHelper upgradeHelper = (RadioDatabaseHelper) this;
        ArrayList<RadioDatabaseHelper.Migration> upgradables = new ArrayList<>();
        upgradables.add(new RadioDatabaseHelper.AddFavouriteSortOrder());
        upgradables.add(new RadioDatabaseHelper.CreateRecordTable());
        upgradables.add(new RadioDatabaseHelper.CreateAlbumImageTable());
        upgradables.add(new RadioDatabaseHelper.AddLocalizedGenreAndCountryNames());
        upgradables.add(new RadioDatabaseHelper.RebuildRecordTable());
        upgradables.add(new RadioDatabaseHelper.CreateAppLogTable());
        upgradables.add(new RadioDatabaseHelper.AddVisibleByGenre());
        upgradables.add(new RadioDatabaseHelper.CreateAlarmTable());
        upgradables.add(new RadioDatabaseHelper.AddSnoozedToTime());
        upgradables.add(new RadioDatabaseHelper.AddDurationMs());
        upgradables.add(new RadioDatabaseHelper.AddFavouriteColumns());
        upgradables.add(new RadioDatabaseHelper.AddLastPlayedAt());
        upgradables.add(new RadioDatabaseHelper.AddCountryImagePath());
        upgradables.add(new RadioDatabaseHelper.AddPolishNames());
        upgradables.add(new RadioDatabaseHelper.AddMp3ConvertAttempts());
        upgradables.add(new RadioDatabaseHelper.AddProvinces());
        // Execution order comes from the comparator, not from the order of the add calls above.
        // Collections.sort is stable, so migrations the comparator ranks equal keep their
        // insertion order.
        Collections.sort(upgradables, new OrderComparator(1));
        // Run every migration whose version is newer than the stored schema
        for (RadioDatabaseHelper.Migration upgradable : upgradables) {
            // Example: with oldVersion 15, migrations that report 16, 17 or 18 run, and those that
            // report 15 or lower are skipped.
            if (oldVersion < (int) upgradable.getVersion()) {
                // Every migration receives the same context and the same wrapped database, so all
                // of them write through the one connection the platform opened for this upgrade.
                upgradable.migrate(upgradeHelper.context, migrationHelper);
            }
        }
    }

    /**
     * Passes the schema version on to the greenDAO OpenHelper. The platform compares the version
     * stored on disk with it to decide between onCreate and onUpgrade.
     */
    public DaoOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }
}
