/*
 * Finds recording rows by file name through the shared DAO session, and resolves recording files
 * inside the app's external podcasts directory on the last mounted, writable volume.
 */
package idu.com.radio.radyoturk.model;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;

import app.data.DatabaseManager;
import app.data.Record;
import org.greenrobot.greendao.query.QueryBuilder;

public final class RecordFiles {

    public static RecordDao getRecordDao(Context context) {
        return DatabaseManager.getInstance(context).daoSession.recordDao;
    }
    public static Record findRecordByFile(Application app,String file) {
        RecordDao recordDao=getRecordDao(app);
        QueryBuilder<Record> qb = recordDao.queryBuilder();
        qb.where(RecordDao.Properties.File.eq(file));
        ArrayList<Record> list = (ArrayList<Record>) qb.list();
        if (list.size() == 0) { //record not found in database
            return null;
        } else if (list.size() == 1) { //only one record found
            return list.get(0);
        }
        // Several rows with the same file name also give null, so a record is returned only for an
        // exact single match.
        return null;
    }

    public static File getStorageDir(Context context) {
        // The array holds one entry per storage volume and may contain null for a volume that is
        // unavailable, hence the null check below.
        File[] dirs = context.getExternalFilesDirs(Environment.DIRECTORY_PODCASTS);
        File mntStorageDir=null;
        for (File f: dirs) {
            if(f != null && Environment.getExternalStorageState(f).equalsIgnoreCase(Environment.MEDIA_MOUNTED)){
                if(f.canWrite()){ // when multi sdcard
                    // There is no break, so a later qualifying volume replaces an earlier one:
                    // with two writable volumes the second is used, and the result is null when
                    // none qualifies.
                    mntStorageDir=f;
                }
            }
        }
        return mntStorageDir;
    }

    public static File getRecordFile(Context context, String file) {
        File dir = getStorageDir(context);
        if (dir == null || !dir.exists()) { //external storage is not mounted
            return null;
        }
        // Only the directory is checked; the returned file may not exist yet.
        return new File(dir, file);
    }

    public static RecordDao getDao(Context context) {
        return getRecordDao(context);
    }

    public static File getDirectory(Context context) {
        return getStorageDir(context);
    }

    public static File getFile(Context context, String file) {
        return getRecordFile(context, file);
    }
}
