// Stand-in for OkHttp 4's internal AndroidSocketAdapter: the adapter of the platform's OpenSSL
// sockets of one class.
package socketadapters;

import javax.net.ssl.SSLSocket;

public final class OpenSslSocketAdapter implements SocketAdapter {
    private final Class<?> sslSocketClass;

    public OpenSslSocketAdapter(Class<?> sslSocketClass) {
        this.sslSocketClass = sslSocketClass;
    }

    @Override
    public boolean matchesSocket(SSLSocket socket) {
        return sslSocketClass.isInstance(socket);
    }
}
