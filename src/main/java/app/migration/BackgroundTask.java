/*
 * Runnable that does one of three jobs chosen by kind, casting owner, result and progress to suit
 * each job. Kind 0 runs the due MigrationRunner migrations under the runner's lock and posts
 * progress and the outcome to LiveData. Kind 1 wraps the result Runnable in a G2.b_2 and hands it
 * to the owner's executor. Any other kind closes the current Record and saves it, reporting
 * through an Event LiveData.
 */
package app.migration;

import S4.i_2;
import S4.j_2$a;

import androidx.lifecycle.MutableLiveData;

import android.content.Context;

import app.ads.ErrorReporter;

import app.playback.RecordRepository;

import app.data.Record;

import app.util2.Event;

import idu.com.radio.radyoturk.MainApplication;
import idu.com.radio.radyoturk.exception.SuccessException;
import idu.com.radio.radyoturk.model.RecordFiles;
import idu.com.radio.radyoturk.preferences.PreferencesManager;

import java.util.Iterator;
import java.util.List;

public final class BackgroundTask implements Runnable {
    public final int kind;
    public final Object owner;

    public final Object result;

    public final Object progress;


    public BackgroundTask(Object owner, Object result, Object progress, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.result = result;
        this.progress = progress;
    }


    @Override
    public final void run() {


        switch (kind) {
            case 0: {
                MigrationRunner runner = (MigrationRunner) this.owner;
                MutableLiveData mutableLiveData = (MutableLiveData) this.result;
                MutableLiveData progressData = (MutableLiveData) this.progress;

                // Locking on the runner stops two runs from migrating at once; running is true
                // only inside this block and is reset in finally, even on failure.
                synchronized (runner) {
                    try {
                        runner.running = true;
                        // A stored version below the build's versionCode means migrations may be
                        // due; otherwise nothing is posted.
                        boolean needMigration = PreferencesManager.getInstance(runner.application.getApplicationContext()).getVersion() < MainApplication.versionCode;
                        if (needMigration) {
                            int currentVersion = PreferencesManager.getInstance(runner.application.getApplicationContext()).getVersion();
                            List<MigrationRunner.Migration> migrations = runner.getMigrations();
                            Iterator<MigrationRunner.Migration> iterator = migrations.iterator();
                            Integer pendingCount = null;
                            int appliedCount = 0;
                            int index = 0;

                            while (iterator.hasNext()) {
                                MigrationRunner.Migration migration = iterator.next();
                                // Migrations are sorted by ascending version, so once one is due
                                // every later one is too, and pendingCount = size - index is the
                                // number still to run. Example: with the ten migrations shown and
                                // stored version 230, the first due one is at index 3 and
                                // pendingCount is 7. Progress then posts 5, 11, 17, 22, 28, 34 and
                                // 40 by integer division.
                                if (currentVersion < migration.getVersion()) {
                                    migration.migrate(runner.application);
                                    appliedCount++;
                                    if (pendingCount == null) {
                                        pendingCount = migrations.size() - index;
                                    }

                                    // Migrations fill the first 40 percent of the progress
                                    progressData.postValue(appliedCount * 40 / pendingCount);
                                }

                                index++;
                            }

                            PreferencesManager manager = PreferencesManager.getInstance(runner.application.getApplicationContext());
                            // The new version is written only after every migration returns, so an
                            // exception skips it and the same migrations run again next time.
                            manager.putInt("Version", (manager.version = MainApplication.versionCode));
                            progressData.postValue(50);
                            // A null on the result LiveData means success; a failure posts the
                            // exception instead.
                            mutableLiveData.postValue(null);
                        }
                    } catch (Exception e) {
                        ErrorReporter.report(runner.application, e);
                        mutableLiveData.postValue(e);
                    } finally {
                        runner.running = false;
                    }

                }

                break;
            }
            case 1: {
                i_2 executor = (i_2) this.owner;
                j_2$a callback = (j_2$a) this.progress;

                G2.b_2 task = new G2.b_2((Runnable) this.result, 3, callback);
                // This only queues the task on executor.x; it runs later on that executor.
                executor.x.execute(task);
                break;
            }
            default: {
                MutableLiveData recordData = (MutableLiveData) this.result;
                MutableLiveData eventData = (MutableLiveData) this.progress;
                RecordRepository repository = (RecordRepository) this.owner;
                try {

                    // A null record skips the save but is still posted back as null.
                    Record record = (Record) recordData.getValue();
                    if (record != null) {
                        Context context = repository.context;
                        // Closing marks the record as not favourite and stamps end with the
                        // current time before saving.
                        record.favourite = Boolean.FALSE;
                        record.end = System.currentTimeMillis();
                        RecordFiles.getRecordDao(context).save(record);
                    }

                    recordData.postValue(record);

                } catch (Exception e) {
                    if (eventData != null) {
                        eventData.postValue(new Event<>(e));
                    }
                    return;
                } catch (Throwable e) {
                    if (eventData != null) {
                        eventData.postValue(new Event<>(new SuccessException()));
                    }
                    throw e;
                }
                if (eventData != null) {
                    eventData.postValue(new Event<>(new SuccessException()));
                }


                break;
            }
        }


    }

}
