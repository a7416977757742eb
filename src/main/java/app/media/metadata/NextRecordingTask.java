/*
 * Looks up the oldest recording after a given id that is still a .wav file, has a known channel
 * count and sample rate, and has fewer than three conversion attempts. It then passes that
 * recording to the service's convertWavToMp3. The builder ANDs all the where conditions together,
 * and no match means nothing is converted.
 */
package app.media.metadata;

import idu.com.radio.radyoturk.model.RecordDao;
import idu.com.radio.radyoturk.model.RecordFiles;
import idu.com.radio.radyoturk.service.RadioPlayerService;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import app.data.Record;

/**
 * Queries the next unconverted .wav recording and triggers Mp3 conversion.
 */
public final class NextRecordingTask implements Runnable {
    public final RadioPlayerService service;
    public final long lastRecordId;

    public NextRecordingTask(RadioPlayerService service, long lastRecordId) {
        this.service = service;
        this.lastRecordId = lastRecordId;
    }

    @Override
    public void run() {
        boolean running = RadioPlayerService.serviceRunning;
        RadioPlayerService service = this.service;
        java.lang.Long valueOf = java.lang.Long.valueOf(lastRecordId);
        RecordDao recordDao = RecordFiles.getRecordDao(service.getApplication());
        recordDao.getClass();

        QueryBuilder queryBuilder = recordDao.queryBuilder();
        Property recordProperty = RecordDao.Properties.File;
        recordProperty.getClass();
        // The LIKE pattern matches file values ending in ".wav".
        queryBuilder.where(new WhereCondition.PropertyCondition(recordProperty, " LIKE ?", "%.wav"));
        Property recordProperty2 = RecordDao.Properties.Id;
        recordProperty2.getClass();
        // The comparison is strict, so the record with lastRecordId itself is skipped; for
        // example, 5 searches ids 6 and up.
        queryBuilder.where(new WhereCondition.PropertyCondition(recordProperty2, ">?", valueOf));
        queryBuilder.where(RecordDao.Properties.ChannelCount.isNotNull());
        queryBuilder.where(RecordDao.Properties.SampleRate.isNotNull());
        Property recordProperty3 = RecordDao.Properties.Mp3ConvertAttempts;
        WhereCondition noAttempts = recordProperty3.isNull();
        WhereCondition.PropertyCondition fewAttempts = new WhereCondition.PropertyCondition(recordProperty3, "<?", 3);
        // NULL needs its own test because in SQL NULL < 3 is not true; attempts of 2 qualify, 3 do
        // not.
        WhereCondition attemptsCondition = queryBuilder.or(noAttempts, fewAttempts);
        WhereCondition[] moreConditions = new WhereCondition[0];
        queryBuilder.where(attemptsCondition, moreConditions);
        // Ascending id order makes the first row the oldest eligible record.
        queryBuilder.orderAsc(recordProperty2);

        Record record = null;
        // list() runs the query once here and again on the next line; an empty result leaves
        // record null and skips conversion.
        if (queryBuilder.list().size() > 0) {
            record = (Record) queryBuilder.list().get(0);
        }
        if (record != null) {
            service.convertWavToMp3(record);
        }
    }
}
