package app.media.metadata;

import idu.com.radio.radyoturk.model.RecordDao;
import idu.com.radio.radyoturk.model.RecordFiles;
import idu.com.radio.radyoturk.service.RadioPlayerService;

import P7.Property;
import T7.QueryBuilder;
import T7.WhereCondition;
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

    /**
     * Picks the lowest-id .wav record whose id is above lastRecordId. Nothing happens when no row
     * matches.
     */
    @Override
    public void run() {
        boolean running = RadioPlayerService.serviceRunning;
        RadioPlayerService service = this.service;
        java.lang.Long valueOf = java.lang.Long.valueOf(lastRecordId);
        RecordDao recordDao = RecordFiles.getRecordDao(service.getApplication());
        // getClass() throws NullPointerException if no dao is returned.
        recordDao.getClass();

        QueryBuilder queryBuilder = new QueryBuilder(recordDao);
        Property recordProperty = RecordDao.Properties.File;
        recordProperty.getClass();
        queryBuilder.i(new WhereCondition.PropertyCondition(recordProperty, " LIKE ?", "%.wav"));
        Property recordProperty2 = RecordDao.Properties.Id;
        recordProperty2.getClass();
        // The strict ">" excludes lastRecordId itself. With 5 passed, record 5 is never returned,
        // but 6 can be.
        queryBuilder.i(new WhereCondition.PropertyCondition(recordProperty2, ">?", valueOf));
        queryBuilder.i(RecordDao.Properties.ChannelCount.b());
        queryBuilder.i(RecordDao.Properties.SampleRate.b());
        Property recordProperty3 = RecordDao.Properties.Mp3ConvertAttempts;
        WhereCondition.PropertyCondition noAttempts = recordProperty3.c();
        // Records with 3 or more attempts never match. Attempts of 0, 1 or 2 qualify, as does the
        // c() condition.
        WhereCondition.PropertyCondition fewAttempts = new WhereCondition.PropertyCondition(recordProperty3, "<?", 3);
        WhereCondition.c_2 attemptsCondition = queryBuilder.g(noAttempts, fewAttempts);
        WhereCondition[] moreConditions = new WhereCondition[0];
        queryBuilder.a.a(attemptsCondition, moreConditions);
        // Ascending id order makes entry 0 the smallest matching id.
        queryBuilder.h(" ASC", recordProperty2);

        Record record = null;
        if (queryBuilder.f().size() > 0) {
            record = (Record) queryBuilder.f().get(0);
        }
        if (record != null) {
            service.convertWavToMp3(record);
        }
    }
}
