/*
 * Manages saved recordings: their database rows, through the RecordDao from RecordFiles, and their
 * audio files on disk, both found with the held context. The query methods return lists ordered
 * for the full list, the favourites and the recently played views. The two reorder methods write
 * each record's list position into one sort field, save the list in one transaction and repost it.
 * getDuration reads the file's metadata and falls back to stored times, and deleteRecord removes
 * both file and row. clear empties the context that all of these share.
 */
package app.playback;

import org.greenrobot.greendao.query.WhereCondition;
import org.greenrobot.greendao.query.QueryBuilder;
import androidx.lifecycle.MutableLiveData;
import android.content.Context;
import android.media.MediaMetadataRetriever;

import idu.com.radio.radyoturk.model.RecordDao;
import idu.com.radio.radyoturk.model.RecordFiles;

import app.data.Record;

import executor.BackgroundExecutor;
import app.common.Clearable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class RecordRepository extends BackgroundExecutor implements Clearable {
    public Context context;

    public RecordRepository(Context context) {
        super(14);
        this.context = context;
    }

    public final void persistRecords(List<Record> records) {
        Context ctx = context;
        // An empty list returns before the DAO lookup; a null DAO also means nothing is written.
        if (records.size() <= 0) return;

        RecordDao dao = RecordFiles.getRecordDao(ctx);
        if (dao == null) return;

        dao.updateInTx((List) records);
    }

    /**
     * Writes each record's list position into favouriteSortOrder, the first key loadFavourites
     * sorts on; for [A, B], A gets 0 and B gets 1.
     */
    public final void reorderByLastPlayed(MutableLiveData<List<Record>> liveData) {
        if (liveData.getValue() == null) return;

        List recordList = (List) liveData.getValue();
        int i = 0;
        while (i < recordList.size()) {
            Record record = (Record) recordList.get(i);
            // Null entries are skipped but keep their index, so later records still get their true
            // position.
            if (record != null) {
                record.favouriteSortOrder = (long) i;
            }
            i++;
        }

        persistRecords(recordList);
        liveData.postValue(recordList);
    }

    /**
     * Same steps as reorderByLastPlayed, but the positions go into sortOrder, the first key of
     * loadRecordsSorted.
     */
    public final void reorderByPosition(MutableLiveData<List<Record>> liveData) {
        if (liveData.getValue() == null) return;

        List recordList = (List) liveData.getValue();
        int i = 0;
        while (i < recordList.size()) {
            Record record = (Record) recordList.get(i);
            if (record != null) {
                record.sortOrder = (long) i;
            }
            i++;
        }

        persistRecords(recordList);
        liveData.postValue(recordList);
    }

    @Override
    public final void clear() {
        context = null;
    }

    /** The name the player service uses for loadRecordsSorted. */
    public final ArrayList listRecords() {
        return loadRecordsSorted();
    }

    public final Long getDuration(Record record) {
        Long result = null;

        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            File recordFile = RecordFiles.getRecordFile(context, record.fileName);
            retriever.setDataSource(recordFile.getAbsolutePath());

            // The duration metadata comes back as a string of milliseconds, or null when the file
            // has none.
            String durationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);

            if (durationStr != null && durationStr.trim().length() > 0) {
                try {
                    long parsed = Long.parseLong(durationStr);
                    result = Long.valueOf(parsed);
                } catch (NumberFormatException e) {
                    result = null;
                }
            }
        } catch (Exception e) {
            // Fall back to the recorded start and end times
            long startTime = record.radioId;
            if (startTime != 0L) {
                long endTime = record.end;
                if (endTime != 0L) {
                    if (startTime < endTime) {
                        result = Long.valueOf(endTime - startTime);
                    } else {
                        result = null;
                    }
                } else {
                    result = null;
                }
            } else {
                result = null;
            }
        }

        return result;
    }

    public final void deleteRecord(MutableLiveData<Record> liveData) {
        Record record = (Record) liveData.getValue();
        if (record == null) return;

        Context ctx = context;
        String fileName = record.fileName;
        File file = RecordFiles.getRecordFile(ctx, fileName);

        // A missing file is not an error: the row is still deleted, and the result of delete is
        // not checked.
        if (file != null && file.exists()) {
            file.delete();
        }

        RecordDao dao = RecordFiles.getRecordDao(ctx);
        dao.delete(record);
    }

    public final ArrayList loadRecordsSorted() {
        Context ctx = context;
        RecordDao dao = RecordFiles.getRecordDao(ctx);

        QueryBuilder query = dao.queryBuilder();

        query.orderAsc(RecordDao.Properties.SortOrder);

        // Ties in SortOrder are broken by Start descending, so among equal sortOrder values the
        // larger Start comes first.
        query.orderDesc(RecordDao.Properties.Start);

        return (ArrayList) query.list();
    }

    public final ArrayList loadFavourites() {
        Context ctx = context;
        RecordDao dao = RecordFiles.getRecordDao(ctx);

        QueryBuilder query = dao.queryBuilder();

        WhereCondition trueCondition = RecordDao.Properties.Favourite.eq(Boolean.TRUE);
        query.where(trueCondition);

        query.orderAsc(RecordDao.Properties.FavouriteSortOrder);

        // SortOrder only orders favourites whose favouriteSortOrder values are equal.
        query.orderAsc(RecordDao.Properties.SortOrder);

        return (ArrayList) query.list();
    }

    public final ArrayList loadRecentlyPlayed() {
        Context ctx = context;
        RecordDao dao = RecordFiles.getRecordDao(ctx);

        QueryBuilder query = dao.queryBuilder();

        // Records never played have a null LastPlayedAt and are left out.
        WhereCondition lastPlayedCondition = RecordDao.Properties.LastPlayedAt.isNotNull();
        query.where(lastPlayedCondition);

        query.orderDesc(RecordDao.Properties.LastPlayedAt);

        // Only the 25 most recently played records
        query.limit(25);

        return (ArrayList) query.list();
    }

    public final Record loadRecordById(long id) {
        Context ctx = context;
        RecordDao dao = RecordFiles.getRecordDao(ctx);

        QueryBuilder query = dao.queryBuilder();

        WhereCondition idCondition = RecordDao.Properties.Id.eq(Long.valueOf(id));
        query.where(idCondition);

        // The query runs once to count and again to fetch when exactly one row matches; zero or
        // several matches give null.
        int size = query.list().size();

        Record result = null;
        if (size == 1) {
            result = (Record) query.list().get(0);
        }

        return result;
    }
}
