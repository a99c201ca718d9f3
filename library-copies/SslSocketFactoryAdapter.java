/*
 * Every socket comes from the given SSLContext's factory, so that context's key and trust managers
 * govern the handshake.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * Exposes the socket factory of an {@link SSLContext} as an Apache {@link SSLSocketFactory},
 * verifying the host name of layered sockets.
 */
public final class SslSocketFactoryAdapter extends SSLSocketFactory {
    public final javax.net.ssl.SSLSocketFactory delegate;

    public SslSocketFactoryAdapter(SSLContext context) throws KeyManagementException,
            KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException {
        // The base class is built with a null trust store; socket creation below goes through
        // delegate instead of the base class's own context.
        super((KeyStore) null);

        this.delegate = context.getSocketFactory();
    }

    @Override
    public Socket createSocket() throws IOException {
        // Returns an unconnected socket that the caller connects.
        return delegate.createSocket();
    }

    @Override
    public Socket createSocket(Socket socket,
                               String host,
                               int port,
                               boolean autoClose)
            throws IOException {
        // Layers TLS over a socket that is already connected; the host passed here is the one
        // checked next.
        SSLSocket sslSocket = (SSLSocket) delegate.createSocket(socket, host, port,autoClose);
        // Checks the server certificate against the requested host using the base class's
        // verifier; a mismatch throws an IOException out of this method.
        getHostnameVerifier().verify(host, sslSocket);
        return sslSocket;
    }
}
