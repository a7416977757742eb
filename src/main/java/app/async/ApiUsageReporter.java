/*
 * Rate-limits usage reports for a measurement API. reportCall sends one invocation record through
 * a telemetry client only when no prior call time is recorded, or when more than minInterval has
 * passed since that time. It then attaches a ReportListener that carries this reporter and the
 * elapsed time. The method is synchronized, so the check and the send for one instance do not
 * interleave.
 */
package app.async;

import android.content.Context;
import android.os.SystemClock;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public final class ApiUsageReporter {
    public static final Duration minInterval;
    public static ApiUsageReporter instance;
    /**
     * -1 means no call time has been recorded yet, which lets the first report through.
     */
    public final AtomicLong lastCallTime = new AtomicLong(-1);
    public final app.telemetry.TelemetryClient client;
    public final AnalyticsCore logger;

    static {
        minInterval = NotificationHelper.defaultInterval();
    }

    public ApiUsageReporter(Context context, AnalyticsCore analyticsCore) {
        String featureId = "measurement:api";

        app.records.TelemetryOptions feature = new app.records.TelemetryOptions(featureId);

        this.client = new app.telemetry.TelemetryClient(context, app.telemetry.TelemetryClient.API, feature,
                com.google.android.gms.common.api.b_2.a_2.b);
        this.logger = analyticsCore;
    }

    public final synchronized void reportCall(int result, int detail, long uidCount, long totalRxBytes) {
        this.logger.clock.getClass();
        long elapsed = SystemClock.elapsedRealtime();
        // With the 30-minute interval (1,800,000 ms), a last time of 1,000,000 and a current time
        // of 2,500,000 differ by 1,500,000, which is not above the limit, so nothing is sent.
        if (this.lastCallTime.get() == -1 || elapsed - this.lastCallTime.get() > minInterval.toMillis()) {
            app.telemetry.TelemetryClient client = this.client;

            List<app.records.InvocationRecord> statuses = Arrays.asList(new app.records.InvocationRecord(36301, result, 0, uidCount, totalRxBytes, null, null, 0, detail));

            app.records.TelemetryBatch request = new app.records.TelemetryBatch(0, statuses);

            app.tasks.PendingTask task = client.send(request);

            ReportListener successListener = new ReportListener();
            successListener.reporter = this;
            successListener.reportTime = elapsed;

            task.addListener(successListener);
        }
    }
}
