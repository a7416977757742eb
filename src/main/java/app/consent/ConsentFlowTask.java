/*
 * Two unrelated callbacks share the three Object fields and cast them differently in each method.
 * a() runs the consent step for a SplashActivity: it reads the stored consent information and
 * either loads a consent form or reports success at once through a ConsentCallback. apply() reads
 * a cursor of dropped-event rows from an event store and groups them by log source. It then
 * combines them with store state and size figures into an R1.a_2 metrics object. The caller must
 * pass constructor arguments of the types the called method casts to.
 */
package app.consent;

import A3.w_2;

import P3.O_2;
import P3.i_2;
import P3.j0_2;
import P3.r_2;
import P3.s_2;

import V1.m_2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.gms.internal.consent_sdk.zzg;

import app.settings.SplashConsentListener;

import idu.com.ad.admanager.data_usage.DataUsageManager;
import idu.com.radio.radyoturk.SplashActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ConsentFlowTask implements G4.d_2, m_2.a_2 {


    /**
     * For a() the fields must be a DataUsageManager, a SplashActivity and a SplashConsentListener.
     * For apply() they must be an m_2 store, a HashMap of lists and an R1.a_2.a_3 builder. Any
     * other type fails at the cast.
     */
    public ConsentFlowTask(final Object first, final Object second, final Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public final Object first;
    public final Object second;

    public final Object third;

    @Override
    public void a() {

        DataUsageManager manager = (DataUsageManager) this.first;
        SplashActivity activity = (SplashActivity) this.second;

        ConsentCallback callback = new ConsentCallback(manager, (SplashConsentListener) this.third);
        j0_2 consentInformation = P3.a_2.a(activity).b();
        // A true misconfigured flag skips the form and falls through to success.
        boolean isPubMisconfigured = consentInformation.a.b.getBoolean("is_pub_misconfigured", false);
        if (!isPubMisconfigured) {
            // The status stays 0 unless consentInformation.c() is true, and 0 leads to loading a
            // form.
            int consentStatus = 0;
            if (consentInformation.c()) {
                consentStatus = consentInformation.a.b.getInt("consent_status", 0);
            }
            if (consentStatus != 1 && consentStatus != 3) {
                final r_2 consentFormLoader = P3.a_2.a(activity).c();

                O_2.a();

                H.f_2 onConsentFormLoadSuccessListener = new H.f_2(activity, callback);
                E1.b_2 onConsentFormLoadFailureListener = new E1.b_2(1, callback);

                O_2.a();
                s_2 consentForm = (s_2) consentFormLoader.c.get();
                // With no form available, the failure listener gets an error built with code 3,
                // and the method returns without calling onResult itself.
                if (consentForm == null) {
                    onConsentFormLoadFailureListener.k(new zzg("No available form can be built.", 3).a());
                    return;
                }

                ((P3.m_2) ((w_2) ((i_2) consentFormLoader.a.a_6()).a(consentForm).b().x).a_6())
                        .b(onConsentFormLoadSuccessListener, onConsentFormLoadFailureListener);
                // Both listeners wrap the callback, so the outcome arrives later through them
                // rather than from this method.
                return;
            }
        }
        // Reached when the flag is set or the status is 1 or 3; null means success.
        callback.onResult(null);
    }

    @Override
    public Object apply(Object cursorObject) {
        Cursor cursor = (Cursor) cursorObject;
        m_2 eventStore = (m_2) this.first;
        HashMap<String, List<R1.c_2>> droppedEventsGroupedByLogSource = (HashMap<String, List<R1.c_2>>) this.second;
        R1.a_2.a_3 globalMetricsBuilder = (R1.a_2.a_3) this.third;

        // Column 0 is the log source, column 1 the reason code and column 2 a long stored next to
        // the reason in R1.c_2. Rows with the same source go into one list, which is created the
        // first time that source is seen.
        while (cursor.moveToNext()) {
            String log = cursor.getString(0);
            int reasonInt = cursor.getInt(1);
            R1.c_2.a_2 reason = R1.c_2.a_2.REASON_UNKNOWN;
            switch (reasonInt) {
                case 0:
                    reason = R1.c_2.a_2.REASON_UNKNOWN;
                    break;
                case 1:
                    reason = R1.c_2.a_2.MESSAGE_TOO_OLD;
                    break;
                case 2:
                    reason = R1.c_2.a_2.CACHE_FULL;
                    break;
                case 3:
                    reason = R1.c_2.a_2.PAYLOAD_TOO_BIG;
                    break;
                case 4:
                    reason = R1.c_2.a_2.MAX_RETRIES_REACHED;
                    break;
                case 5:
                    reason = R1.c_2.a_2.INVALID_PAYLOD;
                    break;
                case 6:
                    reason = R1.c_2.a_2.SERVER_ERROR;
                    break;
                default:
                    // Any code outside 0 to 6 is logged and keeps REASON_UNKNOWN; for example, 9
                    // gives a log line and an entry marked UNKNOWN.
                    S1.a_2.a(reasonInt, "SQLiteEventStore", "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN");
            }
            long j = cursor.getLong(2);
            if (!droppedEventsGroupedByLogSource.containsKey(log)) {
                droppedEventsGroupedByLogSource.put(log, new ArrayList());
            }
            List list = droppedEventsGroupedByLogSource.get(log);
            list.add(new R1.c_2(j, reason));
        }


        // Every map entry becomes one R1.d_2 in builder.b, including entries the map held before
        // this call, and each one gets an unmodifiable view of its list.
        for (Map.Entry<String, List<R1.c_2>> entry : droppedEventsGroupedByLogSource.entrySet()) {
            int log = R1.d_2.c;

            List<R1.c_2> list = new ArrayList<>();
            String str = entry.getKey();
            List<R1.c_2> list2 = entry.getValue();
            R1.d_2 logSourceMetrics =
                    new R1.d_2(
                            str, Collections.unmodifiableList(list2));
            globalMetricsBuilder.b.add(logSourceMetrics);
        }

        long lastMetricsUploadTimeMs = eventStore.y.d();

        SQLiteDatabase db = eventStore.h();
        // endTransaction in finally always closes the transaction, which commits only if
        // setTransactionSuccessful was reached. If the table is empty, getLong throws and the
        // exception escapes after the transaction ends.
        db.beginTransaction();

        R1.f_2 logEventStoreState;

        try {
            long lastClearMs;
            Cursor c = db.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", new String[0]);

            try {
                c.moveToNext();
                lastClearMs = c.getLong(0);
            } finally {
                c.close();
            }

            logEventStoreState = new R1.f_2(lastClearMs, lastMetricsUploadTimeMs);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

        globalMetricsBuilder.a = logEventStoreState;

        // Page count times page size is the database's current size in bytes; for example, 25
        // pages of 4096 bytes give 102400.
        long maxByteSize = eventStore.h().compileStatement("PRAGMA page_count").simpleQueryForLong() * eventStore.h().compileStatement("PRAGMA page_size").simpleQueryForLong();
        R1.e_2 logEventStoreMetrics = new R1.e_2(maxByteSize, V1.e_2.a.b);
        globalMetricsBuilder.c = new R1.b_2(logEventStoreMetrics);
        globalMetricsBuilder.d = eventStore.B.get();

        return new R1.a_2(
                globalMetricsBuilder.a,
                Collections.unmodifiableList(globalMetricsBuilder.b),
                globalMetricsBuilder.c,
                globalMetricsBuilder.d);

    }
}
