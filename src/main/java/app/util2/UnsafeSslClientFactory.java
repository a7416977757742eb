/*
 * Builds an OkHttpClient.Builder whose TLS sockets come from a context that uses the platform
 * default trust managers. That socket factory is wrapped in TlsEnablingSocketFactory, and
 * TrustAllHostnameVerifier checks hosts.
 */
package app.util2;

import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;


public final class UnsafeSslClientFactory {

    public static OkHttpClient.Builder createTrustAllBuilder() {
        OkHttpClient.Builder b = new OkHttpClient.Builder();
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the system default trust store.
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] t = trustManagerFactory.getTrustManagers();
            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, t, new SecureRandom());
            SSLSocketFactory socketFactory = sslContext.getSocketFactory();
            // The first trust manager is cast and passed to OkHttp together with the socket
            // factory.
            X509TrustManager trustManager = (X509TrustManager) t[0];
            TlsEnablingSocketFactory wrappedFactory = new TlsEnablingSocketFactory();
            wrappedFactory.delegate = socketFactory;
            b.sslSocketFactory(wrappedFactory, trustManager);
            b.hostnameVerifier(new TrustAllHostnameVerifier());
        } catch (Exception ignored) {
        }
        // Any exception is swallowed, and the builder comes back with whatever was set before it.
        return b;
    }

}
