/*
 * Adapts MeasurementServiceApi onto a single v0_2 delegate. The setters and logEvent wrap the
 * delegate and their arguments in a new task object, pass it to delegate.f and return. The
 * conditional-property, user-property, time and max-property reads call the delegate directly. The
 * four string getters each pass a task holding a fresh h0_2 holder to delegate.f, then call
 * holder.g0 with 500L, or 50L in getAppId, and convert its result to String through h0_2.h0.
 */
package app.measurement;

import app.async.MeasurementServiceApi;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.A0_2;
import com.google.android.gms.internal.measurement.E0_2;
import com.google.android.gms.internal.measurement.F0_2;
import com.google.android.gms.internal.measurement.G0_2;
import com.google.android.gms.internal.measurement.H0_2;
import com.google.android.gms.internal.measurement.I0_2;
import com.google.android.gms.internal.measurement.L0_2;
import com.google.android.gms.internal.measurement.R0_2;
import com.google.android.gms.internal.measurement.h0_2;
import com.google.android.gms.internal.measurement.v0_2;
import com.google.android.gms.internal.measurement.w0_2;

import java.util.List;
import java.util.Map;

public final class MeasurementProxy implements MeasurementServiceApi {
    public final v0_2 delegate;

    public MeasurementProxy(v0_2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void setUserId(String id) {
        v0_2 delegate = this.delegate;
        // Each call builds its own task object capturing the delegate and the argument, so no task
        // is shared between calls.
        delegate.f(new E0_2(delegate, id));
    }

    @Override
    public final void setCurrentScreen(String screenName) {
        v0_2 delegate = this.delegate;
        delegate.f(new F0_2(delegate, screenName));
    }

    @Override
    public final void setDefaultParameters(Bundle defaultParameters) {
        v0_2 delegate = this.delegate;
        delegate.f(new w0_2(delegate, defaultParameters));
    }

    @Override
    public final void logEvent(String name, String value, Bundle args) {
        v0_2 delegate = this.delegate;
        delegate.f(new A0_2(delegate, name, value, args));
    }

    @Override
    public final List<Bundle> getConditionalUserProperties(String name, String value) {
        // Read straight from delegate.d without a task object, unlike the setters above.
        return this.delegate.d(name, value);
    }

    @Override
    public final Map<String, Object> getUserProperties(String name, String value, boolean z) {
        return this.delegate.e(name, value, z);
    }

    @Override
    public final void setConditionalUserProperty(String name, String value, Bundle args) {
        v0_2 delegate = this.delegate;
        delegate.f(new R0_2(delegate, name, value, args));
    }

    @Override
    public final long getCurrentTimeMillis() {
        return this.delegate.b();
    }

    @Override
    public final String getAppInstanceId() {
        v0_2 delegate = this.delegate;
        // The holder is local to this call and goes into the task before g0 reads it, so results
        // of concurrent getters stay separate.
        h0_2 holder = new h0_2();
        delegate.f(new I0_2(delegate, holder));

        return h0_2.h0(holder.g0(500L), String.class);
    }

    @Override
    public final String getGmpAppId() {
        v0_2 delegate = this.delegate;
        h0_2 holder = new h0_2();
        delegate.f(new L0_2(delegate, holder));

        return h0_2.h0(holder.g0(500L), String.class);
    }

    @Override
    public final String getAppId() {
        v0_2 delegate = this.delegate;
        h0_2 holder = new h0_2();
        delegate.f(new G0_2(delegate, holder));

        // The only getter that passes 50L to g0 instead of 500L.
        return h0_2.h0(holder.g0(50L), String.class);
    }

    @Override
    public final String getCurrentScreenName() {
        v0_2 delegate = this.delegate;
        h0_2 holder = new h0_2();
        delegate.f(new H0_2(delegate, holder));

        return h0_2.h0(holder.g0(500L), String.class);
    }

    @Override
    public final int getMaxUserProperties(String name) {
        return this.delegate.a(name);
    }
}
