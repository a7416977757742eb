package idu.com.radio.radyoturk.model;

import T7.h;

import android.content.Context;

import java.util.ArrayList;

import app.data.Alarm;
import app.data.DatabaseManager;

public final class AlarmQueries {

    public static Alarm getAlarmById(Context context, Long id) {
        // Looks up by primary key through the DAO's q method.
        return (Alarm) getAlarmDao(context).q(id);
    }

    public static ArrayList<Alarm> loadEnabledAlarms(Context context) {
        h qb = new h<>(getAlarmDao(context));
        // Keeps only rows whose Enabled property equals true.
        qb.i(AlarmDao.Properties.Enabled.a(Boolean.TRUE));
        return qb.f();
    }

    public static AlarmDao getAlarmDao(Context context) {
        // Every query here goes through the shared DatabaseManager session.
        DatabaseManager manager = DatabaseManager.getInstance(context);
        return manager.daoSession.alarmDao;
    }
}
