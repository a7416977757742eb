/*
 * Runs one of two deferred jobs, chosen by the mode its constructor sets. Mode 0 is built from a
 * measurement service. It resolves that service's task queue and app descriptor, then posts a
 * query task that carries the source URL and the string payload. Mode 1 is built from an error. It
 * reports that error through one of two reporters, picked by a config flag, then hands the source
 * URL to the callback with a null second argument. Because target, payload and callback hold
 * different types in each mode, run casts them back to match.
 */
package app.async;

import com.google.android.gms.internal.ads.Aa;
import com.google.android.gms.internal.ads.BF;
import com.google.android.gms.internal.ads.Cn;
import com.google.android.gms.internal.ads.Dn;
import com.google.android.gms.internal.ads.La;
import com.google.android.gms.internal.ads.jh;
import com.google.android.gms.internal.measurement.l0_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import adconfig.AdConfigs;

import java.io.Serializable;

public final class AttributionTask implements Runnable {
    public final int mode;
    public final Object target;
    public final Serializable payload;   // String or Throwable, depending on the mode
    public final Object callback;
    public final String sourceUrl;

    /**
     * Sets mode 1, so run takes the default branch and casts target, payload and callback back to
     * these types.
     */
    public AttributionTask(Cn target, Throwable error, BF callback, String sourceUrl) {
        this.mode = 1;
        this.target = target;
        this.payload = error;
        this.callback = callback;
        this.sourceUrl = sourceUrl;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                // Resolved through getMeasurementService, which runs the queue's worker and
                // readiness checks before returning it.
                TaskQueue queue = PlatformAdapter.getMeasurementService(((AppMeasurementDynamiteService) this.callback).x);
                AppDescriptor descriptor = queue.getAppDescriptor(false);
                String payload = (String) this.payload;
                l0_2 host = (l0_2) this.target;
                String sourceUrl = this.sourceUrl;
                queue.post(new ServiceQueryTask(queue, sourceUrl, payload, descriptor, host, 0));
                return;
            }
            default: {
                Aa flag = La.r9;
                // The value is unboxed from the config map, so a missing entry (null) throws
                // NullPointerException at this line.
                boolean enabled = (Boolean) AdConfigs.instance.flags.get(flag);
                Cn target = (Cn) this.target;
                Throwable error = (Throwable) this.payload;
                // The flag picks which reporter field is set up and which label the error is filed
                // under.
                if (enabled) {
                    Dn reporter = target.z;
                    reporter.i = jh.e(reporter.a);
                    target.z.i.b("AttributionReporting.registerSourceAndPingClickUrl", error);
                } else {
                    Dn reporter = target.z;
                    reporter.h = jh.a(reporter.a);
                    target.z.h.b("AttributionReportingSampled.registerSourceAndPingClickUrl", error);
                }
                // Both branches reach this point, so the callback runs after the error is
                // reported, receiving the URL and null.
                String sourceUrl = this.sourceUrl;
                ((BF) this.callback).a(sourceUrl, null);
                return;
            }
        }
    }

    public AttributionTask(AppMeasurementDynamiteService service, l0_2 host, String sourceUrl, String payload) {
        this.mode = 0;
        this.target = host;
        this.sourceUrl = sourceUrl;
        this.payload = payload;
        this.callback = service;
    }
}
