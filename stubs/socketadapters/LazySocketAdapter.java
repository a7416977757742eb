// Stand-in for OkHttp 4's internal DeferredSocketAdapter: makes its adapter from the first socket
// that matches.
package socketadapters;

import javax.net.ssl.SSLSocket;

public final class LazySocketAdapter {
    public interface Factory {
        boolean isConscryptSocket(SSLSocket socket);

        SocketAdapter findOpenSslSocket(SSLSocket socket);
    }
}
