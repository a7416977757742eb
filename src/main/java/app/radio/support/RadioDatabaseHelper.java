/*
 * Opens the app's SQLite database through DaoOpenHelper and defines its schema upgrades as
 * Migration classes, one per target version from 3 to 18, each bringing the previous version's
 * schema up to its own. The steps are ALTER TABLE ADD COLUMN, CREATE TABLE and CREATE INDEX
 * statements built from the generated DAO Properties column names, plus one preference write
 * reached through the Context passed to migrate. From version 11 on, migrations call the static
 * columnExists check before adding a column. Versions 7 and 11 to 14 fall back to dropping and
 * recreating the table, losing its rows, when a step throws.
 */
package app.radio.support;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.db.DaoOpenHelper;

import org.greenrobot.greendao.database.Database;

import idu.com.radio.radyoturk.model.AlarmDao;
import idu.com.radio.radyoturk.model.AlbumImageDao;
import idu.com.radio.radyoturk.model.AppLogDao;
import idu.com.radio.radyoturk.model.CityDao;
import idu.com.radio.radyoturk.model.CountryDao;
import idu.com.radio.radyoturk.model.GenreDao;
import idu.com.radio.radyoturk.model.ProvinceDao;
import idu.com.radio.radyoturk.model.RadioDao;
import idu.com.radio.radyoturk.model.RecordDao;
import idu.com.radio.radyoturk.preferences.PreferencesManager;

import java.util.Calendar;

public final class RadioDatabaseHelper extends DaoOpenHelper {

    /**
     * Contract for one upgrade step: getVersion is the schema version the database has once
     * migrate has run, and migrate issues the SQL on db, with context available for work outside
     * the database such as preferences.
     */
    public interface Migration {
        Integer getVersion();

        void migrate(Context context, Database db);
    }

    // Runs a query that returns no rows, only to read the table's column names.
    public static boolean columnExists(
            Database db,
            String tableName,
            String columName
    ) {
        boolean ret = false;
        // WHERE 1 = 2 is never true, so the cursor holds no rows yet still reports every column of
        // the table. tableName is pasted into the SQL unquoted, so it must be a plain table name
        // such as RECORD.
        final String query = "SELECT * FROM " + tableName + " WHERE 1 = 2";
        // The Database must wrap an android SQLiteDatabase for this cast to hold. A table that
        // does not exist makes rawQuery throw, so callers get an exception, not false.
        final Cursor cursor = ((SQLiteDatabase) db.getRawDatabase()).rawQuery(query, null);
        if (cursor != null && cursor.getColumnCount() > 0) {
            final String[] columns = cursor.getColumnNames();
            if (columns != null && columns.length > 0) {
                for (String c : columns) {
                    // Case is ignored, as SQLite does for column names: asking for "file" finds a
                    // column named FILE.
                    if (c != null && c.equalsIgnoreCase(columName)) {
                        ret = true;
                        break;
                    }
                }
            }
        }
        return ret;
    }

    public static final class AddFavouriteSortOrder implements Migration {

        @Override
        public Integer getVersion() {
            return 3;
        }

        @Override
        public void migrate(Context context, Database db) {
            // Added with no default, so rows already in RADIO hold NULL here until written.
            db.execSQL(
                    "ALTER TABLE RADIO ADD COLUMN " +
                            RadioDao.Properties.FavouriteSortOrder.columnName +
                            " INTEGER"
            );
            // Column names in the index are literal and must equal the DAO column names; without
            // IF NOT EXISTS the statement throws if an index of that name already exists.
            db.execSQL("CREATE INDEX IDX_RADIO_FAVOURITE_ACTIVE_FAVOURITE_SORT_ORDER_SORT_ORDER ON RADIO (\"FAVOURITE\",\"ACTIVE\",\"FAVOURITE_SORT_ORDER\",\"SORT_ORDER\");");
        }
    }

    public static final class CreateRecordTable implements Migration {

        @Override
        public Integer getVersion() {
            return 4;
        }

        @Override
        public void migrate(Context context, Database db) {
            // The true flag makes greenDAO emit CREATE TABLE IF NOT EXISTS, so a table already
            // there is kept; a new one gets every column of the current RecordDao schema.
            RecordDao.createTable(db, true);
        }
    }

    public static final class CreateAlbumImageTable implements Migration {

        @Override
        public Integer getVersion() {
            return 5;
        }

        @Override
        public void migrate(Context context, Database db) {
            AlbumImageDao.createTable(db, true);
        }
    }

    public static final class AddLocalizedGenreAndCountryNames implements Migration {

        @Override
        public Integer getVersion() {
            return 6;
        }

        @Override
        public void migrate(Context context, Database db) {
            // SQLite adds one column per ALTER TABLE, hence eight statements. None of them checks
            // columnExists, so a database that already has any of these columns makes the
            // migration throw at that statement.
            db.execSQL("ALTER TABLE GENRE ADD COLUMN " +
                    GenreDao.Properties.CodeTR.columnName +
                    " TEXT"
            );
            db.execSQL("ALTER TABLE GENRE ADD COLUMN " +
                    GenreDao.Properties.NameTR.columnName +
                    " TEXT"
            );
            db.execSQL("ALTER TABLE GENRE ADD COLUMN " +
                    GenreDao.Properties.CodeDE.columnName +
                    " TEXT"
            );
            db.execSQL("ALTER TABLE GENRE ADD COLUMN " +
                    GenreDao.Properties.NameDE.columnName +
                    " TEXT"
            );
            db.execSQL("ALTER TABLE COUNTRY ADD COLUMN " +
                    CountryDao.Properties.NameTR.columnName +
                    " TEXT"
            );
            db.execSQL("ALTER TABLE COUNTRY ADD COLUMN " +
                    CountryDao.Properties.NameDE.columnName +
                    " TEXT"
            );
            db.execSQL("ALTER TABLE CITY ADD COLUMN " +
                    CityDao.Properties.NameTR.columnName +
                    " TEXT"
            );
            db.execSQL("ALTER TABLE CITY ADD COLUMN " +
                    CityDao.Properties.NameDE.columnName +
                    " TEXT"
            );

            // Calendar.set changes only year, month and day, so the hour, minute, second and
            // millisecond of the moment the migration runs stay in the value stored as the last
            // sync time, instead of the current time.
            Calendar cal = Calendar.getInstance();
            cal.set(2019, 3, 1);
            PreferencesManager.getInstance(context.getApplicationContext()).setLastSync(
                    cal.getTimeInMillis()
            );
        }
    }

    public static final class RebuildRecordTable implements Migration {

        @Override
        public Integer getVersion() {
            return 7;
        }

        @Override
        public void migrate(Context context, Database db) {
            try {
                // Indexes stay attached to a renamed table under their old names, so both are
                // dropped first; otherwise the names would remain on tmpRecord and createTable
                // below could not give RECORD its own indexes.
                db.execSQL("DROP INDEX IF EXISTS IDX_RECORD_SORT_ORDER");
                db.execSQL("DROP INDEX IF EXISTS IDX_RECORD_RADIO_ID");
                db.execSQL("ALTER TABLE RECORD RENAME TO tmpRecord");

                // RECORD no longer exists after the rename, so this builds it fresh from the
                // current RecordDao schema.
                RecordDao.createTable(db, true);

                // from and to list the same eight columns, so each value lands in the column of
                // the same name. Columns of the new schema outside the list take their default or
                // NULL, and every listed column must exist in tmpRecord or the INSERT fails.
                String from = RecordDao.Properties.Id.columnName + ", " +
                        RecordDao.Properties.Start.columnName + ", " +
                        RecordDao.Properties.End.columnName + ", " +
                        RecordDao.Properties.File.columnName + ", " +
                        RecordDao.Properties.FileLength.columnName + ", " +
                        RecordDao.Properties.Description.columnName + ", " +
                        RecordDao.Properties.SortOrder.columnName + ", " +
                        RecordDao.Properties.RadioId.columnName;

                String to = RecordDao.Properties.Id.columnName + ", " +
                        RecordDao.Properties.Start.columnName + ", " +
                        RecordDao.Properties.End.columnName + ", " +
                        RecordDao.Properties.File.columnName + ", " +
                        RecordDao.Properties.FileLength.columnName + ", " +
                        RecordDao.Properties.Description.columnName + ", " +
                        RecordDao.Properties.SortOrder.columnName + ", " +
                        RecordDao.Properties.RadioId.columnName;

                db.execSQL(
                        "INSERT INTO RECORD (" + from + ") SELECT " + to + " FROM tmpRecord"
                );
                db.execSQL("DROP TABLE IF EXISTS tmpRecord");
            } catch (Exception e) {
                // A failure at any step above ends here: RECORD is dropped and recreated empty,
                // discarding its rows so the table still matches RecordDao.
                RecordDao.dropTable(db);
                RecordDao.createTable(db, true);
            }
        }
    }

    public static final class CreateAppLogTable implements Migration {

        @Override
        public Integer getVersion() {
            return 8;
        }

        @Override
        public void migrate(Context context, Database db) {
            AppLogDao.createTable(db, true);
        }
    }

    public static final class AddVisibleByGenre implements Migration {

        @Override
        public Integer getVersion() {
            return 9;
        }

        @Override
        public void migrate(Context context, Database db) {
            db.execSQL("ALTER TABLE RADIO ADD COLUMN " +
                    RadioDao.Properties.VisibleByGenre.columnName +
                    " INTEGER"
            );
            db.execSQL("ALTER TABLE GENRE ADD COLUMN " +
                    GenreDao.Properties.Visible.columnName +
                    " INTEGER"
            );
            // The genre sort order is added but not filled, so existing genres keep NULL there.
            db.execSQL("ALTER TABLE GENRE ADD COLUMN " +
                    GenreDao.Properties.SortOrder.columnName +
                    " INTEGER"
            );
            // Fresh INTEGER columns are NULL; setting every row to 1 makes all radios and genres
            // already present read as visible.
            db.execSQL("UPDATE RADIO SET " +
                    RadioDao.Properties.VisibleByGenre.columnName +
                    " = 1"
            );
            db.execSQL("UPDATE GENRE SET " +
                    GenreDao.Properties.Visible.columnName +
                    " = 1"
            );
            // The two older radio indexes are replaced by ones that put VISIBLE_BY_GENRE between
            // ACTIVE and SORT_ORDER; IF EXISTS lets the drops pass on a database lacking them.
            db.execSQL("DROP INDEX IF EXISTS IDX_RADIO_CITY_ID_ACTIVE_SORT_ORDER");
            db.execSQL("DROP INDEX IF EXISTS IDX_RADIO_ACTIVE_SORT_ORDER");
            db.execSQL("CREATE INDEX IDX_GENRE_SORT_ORDER ON GENRE (\"SORT_ORDER\" ASC);");
            db.execSQL("CREATE INDEX IDX_GENRE_VISIBLE_SORT_ORDER ON GENRE (\"VISIBLE\",\"SORT_ORDER\");");
            db.execSQL("CREATE INDEX IDX_RADIO_CITY_ID_ACTIVE_VISIBLE_BY_GENRE_SORT_ORDER ON RADIO (\"CITY_ID\",\"ACTIVE\",\"VISIBLE_BY_GENRE\",\"SORT_ORDER\");");
            db.execSQL("CREATE INDEX IDX_RADIO_ACTIVE_VISIBLE_BY_GENRE_SORT_ORDER ON RADIO (\"ACTIVE\",\"VISIBLE_BY_GENRE\",\"SORT_ORDER\");");
            db.execSQL("CREATE INDEX IDX_RADIO__id_VISIBLE_BY_GENRE_ACTIVE_SORT_ORDER ON RADIO (\"_id\",\"VISIBLE_BY_GENRE\",\"ACTIVE\",\"SORT_ORDER\");");
        }
    }

    public static final class CreateAlarmTable implements Migration {

        @Override
        public Integer getVersion() {
            return 10;
        }

        @Override
        public void migrate(Context context, Database db) {
            AlarmDao.createTable(db, true);
        }
    }

    public static final class AddSnoozedToTime implements Migration {

        @Override
        public Integer getVersion() {
            return 11;
        }

        @Override
        public void migrate(Context context, Database db) {
            try {
                // The column is added only when missing because createTable uses the current DAO
                // schema: upgrading from 9, migration 10 builds ALARM already holding
                // SnoozedToTime, and SQLite throws on ADD COLUMN for a name already present.
                // Migrations 12 to 18 check each added column the same way for the same reason.
                if (!columnExists(db, "ALARM", AlarmDao.Properties.SnoozedToTime.columnName)) {
                    db.execSQL(
                            "ALTER TABLE ALARM ADD COLUMN " + AlarmDao.Properties.SnoozedToTime.columnName +
                                    " INTEGER"
                    );
                }
            } catch (Exception e) {
                // Any failure rebuilds ALARM from the current schema, which drops stored alarms
                // but leaves the table matching AlarmDao.
                db.execSQL("DROP TABLE IF EXISTS \"ALARM\"");
                AlarmDao.createTable(db, true);
            }
        }
    }

    public static final class AddDurationMs implements Migration {

        @Override
        public Integer getVersion() {
            return 12;
        }

        @Override
        public void migrate(Context context, Database db) {
            try {
                // A RECORD table built by migration 4 or 7 during the same upgrade already has
                // this column, since both create it from the current RecordDao schema.
                if (!columnExists(db, "RECORD", RecordDao.Properties.DurationMs.columnName)) {
                    db.execSQL(
                            "ALTER TABLE RECORD ADD COLUMN " + RecordDao.Properties.DurationMs.columnName +
                                    " INTEGER"
                    );
                }
            } catch (Exception e) {
                // As in RebuildRecordTable, failure leaves RECORD empty.
                RecordDao.dropTable(db);
                RecordDao.createTable(db, true);
            }
        }
    }

    public static final class AddFavouriteColumns implements Migration {

        @Override
        public Integer getVersion() {
            return 13;
        }

        @Override
        public void migrate(Context context, Database db) {
            try {
                if (!columnExists(db, "RECORD", RecordDao.Properties.Favourite.columnName)) {
                    db.execSQL(
                            "ALTER TABLE RECORD ADD COLUMN " + RecordDao.Properties.Favourite.columnName +
                                    " INTEGER"
                    );
                }
                if (!columnExists(db, "RECORD", RecordDao.Properties.FavouriteSortOrder.columnName)) {
                    db.execSQL(
                            "ALTER TABLE RECORD ADD COLUMN " + RecordDao.Properties.FavouriteSortOrder.columnName +
                                    " INTEGER"
                    );
                }
                // IF NOT EXISTS lets this pass when an index of this name is already present on
                // RECORD.
                db.execSQL("CREATE INDEX IF NOT EXISTS IDX_RECORD_FAVOURITE_FAVOURITE_SORT_ORDER_SORT_ORDER ON RECORD (\"FAVOURITE\",\"FAVOURITE_SORT_ORDER\",\"SORT_ORDER\");");
            } catch (Exception e) {
                RecordDao.dropTable(db);
                RecordDao.createTable(db, true);
            }
        }
    }

    public static final class AddLastPlayedAt implements Migration {

        @Override
        public Integer getVersion() {
            return 14;
        }

        @Override
        public void migrate(Context context, Database db) {
            try {
                if (!columnExists(db, "RECORD", RecordDao.Properties.LastPlayedAt.columnName)) {
                    db.execSQL(
                            "ALTER TABLE RECORD ADD COLUMN " + RecordDao.Properties.LastPlayedAt.columnName +
                                    " INTEGER"
                    );
                }
            } catch (Exception e) {
                RecordDao.dropTable(db);
                RecordDao.createTable(db, true);
            }
        }
    }

    public static final class AddCountryImagePath implements Migration {

        @Override
        public Integer getVersion() {
            return 15;
        }

        @Override
        public void migrate(Context context, Database db) {
            // Migrations 15 to 18 have no catch, so a failing statement propagates out of migrate
            // instead of recreating the table as 11 to 14 do.
            if (!columnExists(db, "COUNTRY", CountryDao.Properties.Imagepath.columnName)) {
                db.execSQL(
                        "ALTER TABLE COUNTRY ADD COLUMN " + CountryDao.Properties.Imagepath.columnName +
                                " TEXT"
                );
            }
        }
    }

    public static final class AddPolishNames implements Migration {

        @Override
        public Integer getVersion() {
            return 16;
        }

        @Override
        public void migrate(Context context, Database db) {
            // Each of the four columns is checked on its own, so a database holding only some of
            // them gets the rest.
            if (!columnExists(db, "CITY", CityDao.Properties.NamePL.columnName)) {
                db.execSQL(
                        "ALTER TABLE CITY ADD COLUMN " + CityDao.Properties.NamePL.columnName +
                                " TEXT"
                );
            }
            if (!columnExists(db, "COUNTRY", CountryDao.Properties.NamePL.columnName)) {
                db.execSQL(
                        "ALTER TABLE COUNTRY ADD COLUMN " + CountryDao.Properties.NamePL.columnName +
                                " TEXT"
                );
            }
            if (!columnExists(db, "GENRE", GenreDao.Properties.CodePL.columnName)) {
                db.execSQL(
                        "ALTER TABLE GENRE ADD COLUMN " + GenreDao.Properties.CodePL.columnName +
                                " TEXT"
                );
            }
            if (!columnExists(db, "GENRE", GenreDao.Properties.NamePL.columnName)) {
                db.execSQL(
                        "ALTER TABLE GENRE ADD COLUMN " + GenreDao.Properties.NamePL.columnName +
                                " TEXT"
                );
            }
        }
    }

    public static final class AddMp3ConvertAttempts implements Migration {

        @Override
        public Integer getVersion() {
            return 17;
        }

        @Override
        public void migrate(Context context, Database db) {
            if (!columnExists(db, "RECORD", RecordDao.Properties.Mp3ConvertAttempts.columnName)) {
                db.execSQL(
                        "ALTER TABLE RECORD ADD COLUMN " + RecordDao.Properties.Mp3ConvertAttempts.columnName +
                                " INTEGER"
                );
            }
        }
    }

    public static final class AddProvinces implements Migration {

        @Override
        public Integer getVersion() {
            return 18;
        }

        @Override
        public void migrate(Context context, Database db) {
            // With true, an existing province table is kept rather than recreated.
            ProvinceDao.createTable(db, true);

            if (!columnExists(db, "CITY", CityDao.Properties.ProvinceId.columnName)) {
                db.execSQL(
                        "ALTER TABLE CITY ADD COLUMN " + CityDao.Properties.ProvinceId.columnName +
                                " INTEGER"
                );
            }
            // Each index follows the ADD COLUMN it depends on, since an index naming a missing
            // PROVINCE_ID column would fail; IF NOT EXISTS lets a repeated run pass.
            db.execSQL("CREATE INDEX IF NOT EXISTS IDX_CITY_PROVINCE_ID ON \"CITY\" (\"PROVINCE_ID\");");

            if (!columnExists(db, "RADIO", RadioDao.Properties.ProvinceId.columnName)) {
                db.execSQL(
                        "ALTER TABLE RADIO ADD COLUMN " + RadioDao.Properties.ProvinceId.columnName +
                                " INTEGER"
                );
            }
            db.execSQL("CREATE INDEX IF NOT EXISTS IDX_RADIO_PROVINCE_ID ON \"RADIO\" (\"PROVINCE_ID\");");
            db.execSQL("CREATE INDEX IF NOT EXISTS IDX_RADIO_PROVINCE_ID_ACTIVE_VISIBLE_BY_GENRE_SORT_ORDER ON \"RADIO\" (\"PROVINCE_ID\",\"ACTIVE\",\"VISIBLE_BY_GENRE\",\"SORT_ORDER\");");
        }
    }

    /**
     * Kept alongside the open helper; a Context is what Migration.migrate takes, and only
     * AddLocalizedGenreAndCountryNames uses the one it gets.
     */
    public final Context context;

    public RadioDatabaseHelper(Context context) {
        // Version 18 equals the highest getVersion among the migrations, that of AddProvinces; a
        // new migration takes the next number and this value must rise with it.
        super(context, "RadioAustria.db", null, 18);

        this.context = context;
    }
}
