/*
 * Static helpers that reach the Alarm table through the DatabaseManager singleton's session: look
 * up one alarm by key, or list only the enabled ones.
 */
package idu.com.radio.radyoturk.model;

import org.greenrobot.greendao.query.QueryBuilder;

import android.content.Context;

import java.util.ArrayList;

import app.data.Alarm;
import app.data.DatabaseManager;

public final class AlarmQueries {

    public static Alarm getAlarmById(Context context, Long id) {
        return (Alarm) getAlarmDao(context).load(id);
    }

    public static ArrayList<Alarm> loadEnabledAlarms(Context context) {
        QueryBuilder qb = getAlarmDao(context).queryBuilder();
        // Rows whose Enabled is NULL or false are left out, since eq(TRUE) matches only a stored
        // true.
        qb.where(AlarmDao.Properties.Enabled.eq(Boolean.TRUE));
        return (ArrayList) qb.list();
    }

    public static AlarmDao getAlarmDao(Context context) {
        DatabaseManager manager = DatabaseManager.getInstance(context);
        return manager.daoSession.alarmDao;
    }
}
