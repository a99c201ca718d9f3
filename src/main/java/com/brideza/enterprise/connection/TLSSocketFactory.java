/*
 * Wraps the platform's default TLS socket factory so that every socket it creates has its enabled
 * protocols set to TLSv1.1 and TLSv1.2. Each createSocket overload delegates to the wrapped
 * factory and then passes the new socket through enableTls. The cipher suite queries are passed
 * straight through. ConnectionHttps installs a new instance on each HTTPS connection it opens.
 */
package com.brideza.enterprise.connection;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * This class is used to enable TLS socket for secure connection.
 */

public class TLSSocketFactory extends SSLSocketFactory {
    public SSLSocketFactory socketFactory;

    public TLSSocketFactory() throws KeyManagementException, NoSuchAlgorithmException {
        SSLContext context = SSLContext.getInstance("TLS");
        // Null key managers, trust managers and random source make the context use the platform
        // defaults for each one.
        context.init(null, null, null);

        // All socket creation below is delegated to this factory.
        socketFactory = context.getSocketFactory();
    }

    public final Socket enableTls(Socket socket) {
        // Sockets that are not SSLSockets are returned unchanged.
        if (socket != null && (socket instanceof SSLSocket)) {
            ((SSLSocket) socket).setEnabledProtocols(new String[]{"TLSv1.1", "TLSv1.2"});
        }

        // The same socket is returned, so callers can chain the call.
        return socket;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return socketFactory.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return socketFactory.getSupportedCipherSuites();
    }

    /**
     * Layers TLS over the already connected socket s; autoClose decides whether closing the new
     * socket also closes s.
     */
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        Socket socket = socketFactory.createSocket(s, host, port, autoClose);
        enableTls(socket);

        return socket;
    }

    public Socket createSocket(String host, int port) throws IOException {
        Socket socket = socketFactory.createSocket(host, port);
        enableTls(socket);

        return socket;
    }

    /**
     * Binds the local side to localHost and localPort before connecting.
     */
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        Socket socket = socketFactory.createSocket(host, port, localHost, localPort);
        enableTls(socket);

        return socket;
    }

    public Socket createSocket(InetAddress host, int port) throws IOException {
        Socket socket = socketFactory.createSocket(host, port);
        enableTls(socket);

        return socket;
    }

    /**
     * Same as the overload above, but with the remote host given as an address instead of a name.
     */
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        Socket socket = socketFactory.createSocket(address, port, localAddress, localPort);
        enableTls(socket);

        return socket;
    }
}
