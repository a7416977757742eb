/*
 * Holds the one-off upgrade steps that bring stored preferences, caches and records up to the
 * current app version. Each nested class implements Migration with a fixed version number and a
 * migrate body. getMigrations builds them once and sorts them by version, and BackgroundTask runs
 * each one whose version is above the stored version, then saves the new version. Most bodies
 * catch their own exceptions, so a failure inside them still counts as done. Only an exception
 * that escapes migrate stops the run.
 */
package app.migration;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.ads.ErrorReporter;

import app.data.Record;

import app.playback.RecordRepository;

import com.bumptech.glide.Glide;

import idu.com.radio.radyoturk.MainApplication;
import idu.com.radio.radyoturk.preferences.PreferencesManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class MigrationRunner {

    public static final class PreferencesMigration220 implements Migration {


        public PreferencesMigration220() {
        }

        @Override
        public final Integer getVersion() {
            return 220;
        }

        @Override
        public final void migrate(Application app) {

            try {
                SharedPreferences defaultPreferences = PreferenceManager.getDefaultSharedPreferences(app);
                // The old value is a string in the default preferences, with "1" as its default.
                // It is removed before parsing, so it is gone even if the later steps fail.
                String showAlbumImages = defaultPreferences.getString("showAlbumImages", String.valueOf(1));
                defaultPreferences.edit().remove("showAlbumImages").apply();

                // Blank or unparsable text keeps 1; for example, "0" gives 0 and "x" gives 1.
                int managerValue = 1;

                try {
                    if (!showAlbumImages.trim().isEmpty()) {
                        managerValue = Integer.parseInt(showAlbumImages);
                    }
                } catch (Exception e) {
                }

                // The parsed value goes to both the manager's field and its store, so the two
                // agree.
                PreferencesManager manager = PreferencesManager.getInstance(app);
                manager.showAlbumImages = managerValue;
                manager.putInt("showAlbumImages" , managerValue);


            } catch (Exception e) {

            }

            try {
                // Each inner try isolates its step, so a failure in the interstitial block does
                // not stop the auto-play copy or the key cleanup.
                PreferencesManager manager = PreferencesManager.getInstance(app);
                try {
                    // Values under 60000 are taken as minutes and converted to milliseconds, so 4
                    // becomes 240000; larger values are left as they are.
                    if (manager.getInterstitialIntervalTime() < 60000 /* 1 minute */) {

                        manager.interstitialIntervalTime = 60000 * manager.getInterstitialIntervalTime();
                        manager.putInt("InterstitialIntervalTime", manager.interstitialIntervalTime);

                    }

                    if (manager.getInterstitialForceTime() < 60000 /* 1 minute */) {
                        manager.interstitialForceTime = 60000 * manager.getInterstitialForceTime();
                        manager.putInt("InterstitialForceTime", manager.interstitialForceTime);
                    }

                } catch (Exception e) {
                    // If reading or writing fails, both values fall back to defaults: 240000 for
                    // the interval and 5*60*60*1000 = 18000000 for the force time.
                    ErrorReporter.report(app, e);
                    manager.interstitialIntervalTime = 240000;
                    manager.putInt("InterstitialIntervalTime", manager.interstitialIntervalTime);
                    manager.interstitialForceTime = 5 * 60 * 60 * 1000;
                    manager.putInt("InterstitialForceTime", manager.interstitialForceTime);
                }

                try {
                    // Copies the two auto-play flags from the default preferences into the
                    // PreferencesManager store, using false when a flag is absent.
                    SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(app);
                    boolean defaultBool = defaultSharedPreferences.getBoolean("autoPlayByAppStart", false);
                    PreferencesManager.getInstance(app).putBoolean("autoPlayByAppStart", defaultBool);

                    defaultBool = defaultSharedPreferences.getBoolean("autoStopByAppClose", false);
                    PreferencesManager.getInstance(app).putBoolean("autoStopByAppClose", defaultBool);
                } catch (Exception e) {
                }

                clearOldPreferences(app);

            } catch (Exception e) {

            }



        }

        /**
         * Removes four obsolete keys, with one apply per key that is present; absent keys are
         * skipped and any exception is ignored.
         */
        public static void clearOldPreferences(Application app) {
            try {
                List<String> deletedKeys = new ArrayList<>();
                deletedKeys.add("SearchActive");
                deletedKeys.add("CURRENTCATEGORY");
                deletedKeys.add("CURRENTSUBCATEGORY");
                deletedKeys.add("CoinsCount");
                // These are the PreferencesManager's own preferences, not the default ones read
                // above.
                SharedPreferences sharedPrefs = PreferencesManager.getInstance(app).preferences;

                for (String deletedKey : deletedKeys) {
                    if (sharedPrefs.contains(deletedKey)) {
                        sharedPrefs.edit().remove(deletedKey).apply();
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    public static final class GlideCacheClearMigration implements Migration {


        public GlideCacheClearMigration() {
        }


        @Override
        public final Integer getVersion() {
            return 225;
        }

        /**
         * Any exception here is caught and dropped, so the migration still counts as done.
         */
        @Override
        public final void migrate(Application context) {
            try {
                Glide glide = Glide.get(context);
                // Glide refuses this on the main thread ("You must call this method on a background
                // thread").
                glide.clearDiskCache();
            } catch (Exception e) {
            }
        }
    }

    public static final class ItemTimestampMigration implements Migration {


        public ItemTimestampMigration() {
        }


        @Override
        public final Integer getVersion() {
            return 203;
        }

        @Override
        public final void migrate(Application context) {
            // Loads all records and sets each startTime from getDuration when it returns non-null,
            // then saves the whole list once. A failure on one record is reported and the loop
            // goes on.
            RecordRepository recordRepo = new RecordRepository(context);
            ArrayList<Record> records = recordRepo.loadRecordsSorted();
            Iterator iterator = records.iterator();

            while(iterator.hasNext()) {
                Record record = (Record) iterator.next();

                try {
                    Long startTime = recordRepo.getDuration(record);
                    if (startTime != null) {
                        record.startTime = startTime;
                    }
                } catch (Exception e) {
                    ErrorReporter.report(context, e);
                }
            }

            // An empty list skips the write. Exceptions from loading or saving escape migrate, so
            // the runner does not advance the version.
            if (records.size() > 0) {

                recordRepo.persistRecords(records);


            }

        }
    }


    public static final class ResetStartDateMigration implements Migration {


        public ResetStartDateMigration() {
        }


        @Override
        public final Integer getVersion() {
            return 231;
        }


        @Override
        public final void migrate(Application context) {
            try {
                // Calendar months count from zero, so month 1 is the second month, and the time of
                // day stays that of now. The result becomes the last-sync time.
                Calendar defaultCalendar = Calendar.getInstance();
                defaultCalendar.set(2020, 1, 1);
                PreferencesManager.getInstance(context).setLastSync(defaultCalendar.getTimeInMillis());
            } catch (Exception e) {
            }
        }
    }

    public static final class ResetStartDateRetryMigration implements Migration {


        public ResetStartDateRetryMigration() {
        }


        @Override
        public final Integer getVersion() {
            return 235;
        }


        @Override
        public final void migrate(Application context) {
            try {
                // Same reset as ResetStartDateMigration under a later version, so a stored version
                // from 231 up to 234 gets it again.
                Calendar defaultCalendar = Calendar.getInstance();
                defaultCalendar.set(2020, 1, 1);
                PreferencesManager.getInstance(context).setLastSync(defaultCalendar.getTimeInMillis());
            } catch (Exception e) {
            }
        }
    }

    public static final class ClearCityAndResetDateMigration implements Migration {

        @Override
        public final Integer getVersion() {
            return 240;
        }

        @Override
        public final void migrate(Application context) {
            // Remove the legacy city key
            try {
                PreferencesManager.getInstance(context).preferences.edit().remove("NavigationData.CityId").apply();
            } catch (Exception e) {
            }

            try {
                // Then resets the last-sync time in the same way as the 231 migration.
                Calendar defaultCalendar = Calendar.getInstance();
                defaultCalendar.set(2020, 1, 1);
                PreferencesManager.getInstance(context).setLastSync(defaultCalendar.getTimeInMillis());
            } catch (Exception e) {
            }
        }
    }


    public static final class ResetDate2021Migration implements Migration {

        @Override
        public final Integer getVersion() {
            return 250;
        }

        @Override
        public final void migrate(Application context) {
            try {
                Calendar defaultCalendar = Calendar.getInstance();
                // Same last-sync reset as the earlier migrations, but with a later year.
                defaultCalendar.set(2021, 1, 1);
                PreferencesManager.getInstance(context).setLastSync(defaultCalendar.getTimeInMillis());
            } catch (Exception e) {
            }
        }
    }

    public static final class BillingCounterMigration implements Migration {


        public BillingCounterMigration() {
        }


        @Override
        public final Integer getVersion() {
            return 255;
        }

        @Override
        public final void migrate(Application context) {
            try {
                // The cast requires a MainApplication, and a failed cast is caught like any other
                // exception. When getStorage().hasPro is true,
                // BillingActivityLastShownAppStartCounter is set to the current app-start counter,
                // both in the field and in preferences.
                MainApplication app = (MainApplication) context;
                if (app.getStorage().hasPro) {
                    int appStartsCounter = PreferencesManager.getInstance(context.getApplicationContext()).getAppStartsCounter();
                    PreferencesManager manager = PreferencesManager.getInstance(context.getApplicationContext());
                    manager.billingActivityLastShownAppStartCounter = appStartsCounter;
                    manager.putInt("BillingActivityLastShownAppStartCounter", appStartsCounter);
                }
            } catch (Exception e) {
            }
        }
    }

    public static final class ResetDate2023Migration implements Migration {


        public ResetDate2023Migration() {
        }

        @Override
        public final Integer getVersion() {
            return 257;
        }

        @Override
        public final void migrate(Application context) {
            try {
                Calendar defaultCalendar = Calendar.getInstance();
                // Same reset as the 250 migration with a later year; ResetDate2023MigrationB
                // repeats it unchanged under version 270.
                defaultCalendar.set(2023, 1, 1);
                PreferencesManager.getInstance(context).setLastSync(defaultCalendar.getTimeInMillis());
            } catch (Exception e) {
            }
        }
    }

    public static final class ResetDate2023MigrationB implements Migration {

        public ResetDate2023MigrationB() {
        }

        @Override
        public final Integer getVersion() {
            return 270;
        }

        @Override
        public final void migrate(Application context) {
            try {
                Calendar defaultCalendar = Calendar.getInstance();
                defaultCalendar.set(2023, 1, 1);
                PreferencesManager.getInstance(context).setLastSync(defaultCalendar.getTimeInMillis());
            } catch (Exception e) {
            }
        }
    }



    public MigrationRunner(Application application) {
        this.application = application;
    }

    public final Application application;

    /**
     * True only while BackgroundTask holds the runner's lock and is migrating.
     */
    public boolean running = false;
    /**
     * Built lazily by getMigrations and null until the first call.
     */
    public ArrayList migrations;


    /**
     * This method takes no lock itself; BackgroundTask calls it inside synchronized(runner).
     * KindComparator(0) sorts the list by ascending version, from 203 to 270, and BackgroundTask's
     * progress count relies on that order.
     */
    public final List<Migration> getMigrations() {
        if (this.migrations == null) {
            this.migrations = new ArrayList();
            this.migrations.add(new ItemTimestampMigration());
            this.migrations.add(new PreferencesMigration220());
            this.migrations.add(new GlideCacheClearMigration());
            this.migrations.add(new ResetStartDateMigration());
            this.migrations.add(new ResetStartDateRetryMigration());
            this.migrations.add(new ClearCityAndResetDateMigration());
            this.migrations.add(new ResetDate2021Migration());
            this.migrations.add(new BillingCounterMigration());
            this.migrations.add(new ResetDate2023Migration());
            this.migrations.add(new ResetDate2023MigrationB());
            Collections.sort(this.migrations, new KindComparator(0));
        }

        return this.migrations;
    }



    /**
     * getVersion returns a boxed Integer, which is compared with compareTo when sorting, and
     * migrate runs when the stored version is below it.
     */
    public interface Migration {
        Integer getVersion();

        void migrate(Application app);
    }
}
