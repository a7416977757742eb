/*
 * Rebuilds each request passing through this OkHttp interceptor with the configured User-Agent,
 * where header() replaces any value already set, then continues the chain with it.
 */
package app.radio.support;

import okhttp3.Interceptor;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

public final class UserAgentInterceptor implements Interceptor {

    public final String userAgent;

    public UserAgentInterceptor(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public Response intercept(final Interceptor.Chain chain) throws IOException {
        final Request.Builder requestBuilder = chain.request().newBuilder();
        requestBuilder.header("User-Agent", userAgent);
        return chain.proceed(requestBuilder.build());
    }
}
