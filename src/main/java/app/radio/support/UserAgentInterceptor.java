package app.radio.support;

import D7.f_2;

import java.io.IOException;

import y7.q_2;
import y7.v_2;
import y7.z_2;

/**
 * Every request passing through gets the User-Agent given at construction.
 */
public final class UserAgentInterceptor implements q_2 {

    public final String userAgent;

    public UserAgentInterceptor(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public z_2 a(final f_2 chain) throws IOException {
        final v_2.a_2 requestBuilder = chain.f.a();
        requestBuilder.c("User-Agent", userAgent);
        return chain.b(requestBuilder.b());
    }
}
