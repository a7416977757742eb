// Stand-in for Firebase datatransport (not served): SQLiteEventStore, the store of log events
// waiting to be sent. The stand-in sends nothing; its database only holds the store's tables.
package V1;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.function.Supplier;

public final class m_2 {
    /** A step run on a query's cursor. */
    public interface a_2 {
        Object apply(Object cursor);
    }

    /** The store's clock. */
    public interface Clock {
        long d();
    }

    /** Wall clock. */
    public final Clock y = System::currentTimeMillis;
    /** The app's package name. */
    public final Supplier<String> B;
    private final Context context;
    private SQLiteDatabase db;

    public m_2(Context context) {
        this.context = context;
        this.B = context::getPackageName;
    }

    /** The store's database, with its state row. */
    public synchronized SQLiteDatabase h() {
        if (db == null) {
            db = context.openOrCreateDatabase("com.google.android.datatransport.events", Context.MODE_PRIVATE, null);
            // Only global_log_event_state is created here; the library's SQLiteEventStore also
            // keeps tables of queued events and dropped-event counts.
            db.execSQL("CREATE TABLE IF NOT EXISTS global_log_event_state (last_metrics_upload_ms BIGINT PRIMARY KEY)");
            if (db.compileStatement("SELECT COUNT(*) FROM global_log_event_state").simpleQueryForLong() == 0) {
                db.execSQL("INSERT INTO global_log_event_state VALUES (?)", new Object[] {y.d()});
            }
        }
        return db;
    }
}
