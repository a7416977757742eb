package app.playback;

import android.content.Context;
import android.media.MediaMetadataRetriever;

import idu.com.radio.radyoturk.model.RecordDao;
import idu.com.radio.radyoturk.model.RecordFiles;

import app.data.Record;

import app.executor.BackgroundExecutor;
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
        // An empty list, or a null DAO, means nothing is saved.
        if (records.size() <= 0) return;

        RecordDao dao = RecordFiles.getRecordDao(ctx);
        if (dao == null) return;

        dao.y((List) records);
    }

    /**
     * Writes each record's list position to favouriteSortOrder, saves the list, then posts it. A
     * null value is ignored, and null entries keep their index.
     */
    public final void reorderByLastPlayed(androidx.lifecycle.s_2<List<Record>> liveData) {
        if (liveData.d() == null) return;

        List recordList = (List) liveData.d();
        int i = 0;
        while (i < recordList.size()) {
            Record record = (Record) recordList.get(i);
            if (record != null) {
                record.favouriteSortOrder = (long) i;
            }
            i++;
        }

        persistRecords(recordList);
        liveData.l(recordList);
    }

    /**
     * Same steps as reorderByLastPlayed, but the position goes to sortOrder.
     */
    public final void reorderByPosition(androidx.lifecycle.s_2<List<Record>> liveData) {
        if (liveData.d() == null) return;

        List recordList = (List) liveData.d();
        int i = 0;
        while (i < recordList.size()) {
            Record record = (Record) recordList.get(i);
            if (record != null) {
                record.sortOrder = (long) i;
            }
            i++;
        }

        persistRecords(recordList);
        liveData.l(recordList);
    }

    @Override
    public final void clear() {
        context = null;
    }

    /**
     * Returns the duration stored in the file's metadata, which Android reports in milliseconds.
     * Empty or non-numeric metadata gives null. The start/end fallback runs only when an exception
     * is thrown, for example when the file cannot be opened.
     */
    public final Long getDuration(Record record) {
        Long result = null;

        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            File recordFile = RecordFiles.getRecordFile(context, record.fileName);
            retriever.setDataSource(recordFile.getAbsolutePath());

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
            long startTime = record.start;
            // Both times must be non-zero and start must come before end. For example, start 1000
            // and end 61000 give 60000; otherwise the result is null.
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

    public final void deleteRecord(androidx.lifecycle.s_2<Record> liveData) {
        Record record = (Record) liveData.d();
        if (record == null) return;

        Context ctx = context;
        String fileName = record.fileName;
        File file = RecordFiles.getRecordFile(ctx, fileName);

        // The file is removed first and then the row. A missing file does not stop the row from
        // being deleted.
        if (file != null && file.exists()) {
            file.delete();
        }

        RecordDao dao = RecordFiles.getRecordDao(ctx);
        dao.f(record);
    }

    public final ArrayList loadRecordsSorted() {
        Context ctx = context;
        RecordDao dao = RecordFiles.getRecordDao(ctx);

        T7.h query = new T7.h(dao);

        // Sorted by SortOrder ascending, and Start descending breaks ties, so among equal orders
        // the newer record comes first.
        query.h(" ASC", RecordDao.Properties.SortOrder);

        query.h(" DESC", RecordDao.Properties.Start);

        return query.f();
    }

    public final ArrayList loadFavourites() {
        Context ctx = context;
        RecordDao dao = RecordFiles.getRecordDao(ctx);

        T7.h query = new T7.h(dao);

        T7.j_2.b_2 trueCondition = RecordDao.Properties.Favourite.a(Boolean.TRUE);
        query.i(trueCondition);

        // Sorted by FavouriteSortOrder ascending, then by SortOrder.
        query.h(" ASC", RecordDao.Properties.FavouriteSortOrder);

        query.h(" ASC", RecordDao.Properties.SortOrder);

        return query.f();
    }

    public final ArrayList loadRecentlyPlayed() {
        Context ctx = context;
        RecordDao dao = RecordFiles.getRecordDao(ctx);

        T7.h query = new T7.h(dao);

        // The condition is built from LastPlayedAt alone and sorted by it descending, newest
        // first.
        T7.j_2.b_2 lastPlayedCondition = RecordDao.Properties.LastPlayedAt.b();
        query.i(lastPlayedCondition);

        query.h(" DESC", RecordDao.Properties.LastPlayedAt);

        // Only the 25 most recently played records
        query.f = 25;

        return query.f();
    }

    public final Record loadRecordById(long id) {
        Context ctx = context;
        RecordDao dao = RecordFiles.getRecordDao(ctx);

        T7.h query = new T7.h(dao);

        T7.j_2.b_2 idCondition = RecordDao.Properties.Id.a(Long.valueOf(id));
        query.i(idCondition);

        // A record is returned only when exactly one row matches; zero matches give null.
        int size = query.f().size();

        Record result = null;
        if (size == 1) {
            result = (Record) query.f().get(0);
        }

        return result;
    }
}
