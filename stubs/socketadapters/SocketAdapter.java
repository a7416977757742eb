// Stand-in for OkHttp 4's internal Android socket adapters (okhttp3.internal.platform.android,
// not public API): the adapter of one kind of SSL socket.
package socketadapters;

import javax.net.ssl.SSLSocket;

public interface SocketAdapter {
    boolean matchesSocket(SSLSocket socket);
}
