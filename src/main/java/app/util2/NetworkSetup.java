/*
 * Prepares TLS on devices below API 23 and builds OkHttp client builders. initTls runs at most
 * once per process and records in static flags whether the security provider update or the TLSv1.2
 * context setup failed. createHttpClientBuilder reads those flags to decide whether to widen the
 * allowed connection specs, and since the flags are static, an earlier initTls call made anywhere
 * changes later builders.
 */
package app.util2;

import android.content.Context;
import android.os.Build;

import okhttp3.ConnectionSpec;

import okhttp3.OkHttpClient;

import idu.com.radio.radyoturk.preferences.PreferencesManager;

import com.google.android.gms.security.ProviderInstaller;

import app.radio.support.UserAgentInterceptor;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;

/**
 * Central network configuration: TLS initialization, HTTP client builder creation.
 */
public final class NetworkSetup {

    public static boolean tlsInitialized = false;
    public static boolean providerInstallFailed = false;
    public static boolean sslContextFailed = false;

    /**
     * Returns an HTTP client builder with a User-Agent interceptor, a 5 s ping
     * interval and relaxed connection specs when TLS setup failed.
     *
     * @param context   application or activity context
     * @param userAgent the UA string to send, or null for none
     */
    public static OkHttpClient.Builder createHttpClientBuilder(Context context, String userAgent) {
        // TLS setup runs only when the preference asks for it. On API 23 and above initTls does
        // nothing, so the relaxed specs below never apply there.
        final boolean pro = PreferencesManager.getInstance(context.getApplicationContext())
                .getSslFixNeeded();
        if (pro) {
            initTls(context);
        }

        OkHttpClient.Builder builder = null;

        try {
            builder = new OkHttpClient().newBuilder();
        } catch (Exception ignored) {
        }

        if (builder == null) {
            builder = new OkHttpClient.Builder();
        }

        builder.retryOnConnectionFailure(true);

        // 5 s ping interval
        long intervalMillis = TimeUnit.SECONDS.toMillis(5L);
        // 5000 ms passes both range checks, so these guards matter only if the interval changes.
        if (intervalMillis > Integer.MAX_VALUE) {
            throw new IllegalArgumentException("interval too large.");
        }
        if (intervalMillis == 0L) {
            throw new IllegalArgumentException("interval too small.");
        }
        builder.pingInterval(intervalMillis, TimeUnit.MILLISECONDS);

        // A null or blank user agent adds no interceptor, which leaves OkHttp's default header in
        // place.
        if (userAgent != null && !userAgent.trim().isEmpty()) {
            builder.addInterceptor(new UserAgentInterceptor(userAgent));
        }

        // Relaxed connection specs when TLS setup failed on old devices
        if (tlsInitialized && (sslContextFailed || providerInstallFailed)) {
            // Any exception here leaves OkHttp's default connection specs on the builder.
            try {
                OkHttpClient.Builder proBuilder = builder;
                ConnectionSpec fallback = ConnectionSpec.COMPATIBLE_TLS;
                if (!fallback.isTls()) {
                    throw new IllegalArgumentException("no TLS versions for cleartext connections");
                }
                if (!fallback.isTls()) {
                    throw new IllegalArgumentException("no cipher suites for cleartext connections");
                }
                // Same spec with all TLS versions and cipher suites enabled
                ConnectionSpec allEnabled = new ConnectionSpec.Builder(fallback).allEnabledTlsVersions().allEnabledCipherSuites().build();
                ConnectionSpec preferred = ConnectionSpec.MODERN_TLS;
                ConnectionSpec preferredCopy = new ConnectionSpec.Builder(preferred).build();
                // Specs run strictest first: the modern set, then the compatible set with every
                // TLS version and cipher enabled, then CLEARTEXT, which allows plain http URLs.
                ArrayList<ConnectionSpec> specs = new ArrayList<>();
                specs.add(preferredCopy);
                specs.add(allEnabled);
                specs.add(ConnectionSpec.CLEARTEXT);
                proBuilder.connectionSpecs(specs);
            } catch (Exception ignored) {
            }
        }

        return builder;
    }

    public static void initTls(Context context) {
        // Runs only below API 23 and only on the first call; tlsInitialized is set before the
        // attempts, so a failed attempt is not retried.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && !tlsInitialized) {
            tlsInitialized = true;
            try {
                // Asks Google Play services to update the security provider; if the install
                // throws, providerInstallFailed is set.
                ProviderInstaller.installIfNeeded(context);
            } catch (Exception e) {
                providerInstallFailed = true;
            }
            try {
                // Checks that a TLSv1.2 context can be created and initialized with the default
                // key, trust and random sources.
                SSLContext ctx = SSLContext.getInstance("TLSv1.2");
                ctx.init(null, null, null);
                ctx.createSSLEngine();
            } catch (Exception e) {
                sslContextFailed = true;
            }
        }
    }
}
