// Stand-in for GMS common's TelemetryLoggingClient (not served): without Google Play services no
// telemetry can be sent, so every send fails.
package app.telemetry;

import android.content.Context;

import app.records.TelemetryBatch;
import app.records.TelemetryOptions;
import app.tasks.PendingTask;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Tasks;

public final class TelemetryClient {
    public static final Object API = new Object();

    public TelemetryClient(Context context, Object api, TelemetryOptions options,
            com.google.android.gms.common.api.b_2.a_2 settings) {
    }

    public PendingTask send(TelemetryBatch batch) {
        return new PendingTask(Tasks.forException(new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED))));
    }
}
