package app.util2;

import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import http.HttpClient;

import platform.TlsPlatform;

public final class UnsafeSslClientFactory {

    public static HttpClient.Builder createTrustAllBuilder() {
        HttpClient.Builder b = new HttpClient.Builder();
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] t = trustManagerFactory.getTrustManagers();
            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, t, new SecureRandom());
            SSLSocketFactory socketFactory = sslContext.getSocketFactory();
            X509TrustManager trustManager = (X509TrustManager) t[0];
            DelegatingSslSocketFactory wrappedFactory = new DelegatingSslSocketFactory();
            wrappedFactory.delegate = socketFactory;
            if (wrappedFactory.equals(b.sslSocketFactory)) {
                trustManager.equals(b.trustManager);
            }
            b.sslSocketFactory = wrappedFactory;
            b.certificateChainCleaner = TlsPlatform.current.buildCertificateChainCleaner(trustManager);
            b.trustManager = trustManager;
            b.hostnameVerifier = new TrustAllHostnameVerifier();
        } catch (Exception ignored) {
        }
        return b;
    }

}
