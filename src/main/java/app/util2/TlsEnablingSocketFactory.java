/*
 * Wraps another SSLSocketFactory: every socket-creating overload calls the delegate with the same
 * arguments, then widens the enabled protocols of the result to all it supports. Cipher suite
 * queries pass straight through.
 */
package app.util2;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * An SSLSocketFactory wrapper that enables every protocol the created sockets support.
 */
public final class TlsEnablingSocketFactory extends SSLSocketFactory {
    
    /**
     * Must be set before use, since every method dereferences it.
     */
    public SSLSocketFactory delegate;
    
    /**
     * Plain sockets are left as they are; for an SSLSocket the enabled protocols become exactly
     * the supported list, so versions that are supported but off by default get switched on.
     */
    public static void enableTlsProtocols(Socket socket) {
        if (socket instanceof SSLSocket) {
            SSLSocket sslSocket = (SSLSocket) socket;
            // Enable all supported protocols
            sslSocket.setEnabledProtocols(sslSocket.getSupportedProtocols());
        }
    }
    
    @Override
    public final Socket createSocket() throws IOException {
        // The unconnected socket gets its protocols set before any handshake can start.
        Socket s = delegate.createSocket();
        enableTlsProtocols(s);
        return s;
    }
    
    @Override
    public final String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }
    
    @Override
    public final String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }
    
    @Override
    public final Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        // Layers TLS over the existing socket s; autoClose decides whether closing the TLS socket
        // also closes s.
        Socket socket = delegate.createSocket(s, host, port, autoClose);
        enableTlsProtocols(socket);
        return socket;
    }
    
    @Override
    public final Socket createSocket(String host, int port) throws IOException {
        // The host-and-port overloads let the delegate connect, then apply the same protocol
        // widening as every other overload.
        Socket socket = delegate.createSocket(host, port);
        enableTlsProtocols(socket);
        return socket;
    }
    
    @Override
    public final Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        Socket socket = delegate.createSocket(host, port, localHost, localPort);
        enableTlsProtocols(socket);
        return socket;
    }
    
    @Override
    public final Socket createSocket(InetAddress host, int port) throws IOException {
        Socket socket = delegate.createSocket(host, port);
        enableTlsProtocols(socket);
        return socket;
    }
    
    @Override
    public final Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        Socket socket = delegate.createSocket(address, port, localAddress, localPort);
        enableTlsProtocols(socket);
        return socket;
    }
}
