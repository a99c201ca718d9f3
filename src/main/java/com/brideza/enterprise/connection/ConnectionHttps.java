/*
 * Performs one HTTPS request and returns the reply text only when the status is 200; any other
 * status returns null. A non-null body is sent as a POST, and a null body makes the request a GET.
 * Sockets come from a new TLSSocketFactory on each call. Headers are set by
 * ConnectionHttp.setHeaders and the reply is read by ConnectionHttp.readReply. The connection is
 * kept in a field so cancelRequest can disconnect it from another thread while connectionFactory
 * is blocked.
 */
package com.brideza.enterprise.connection;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HttpsURLConnection;

/**
 * This class is used to establish HTTPS connection.
 */

public class ConnectionHttps {
    public static final String TAG = ConnectionHttps.class.getSimpleName();

    public URL url;
    public HttpsURLConnection connection;

    public ConnectionHttps() {

    }

    /**
     * connection is assigned only by connectionFactory; before that there is nothing to cancel.
     */
    public void cancelRequest() {
        if (connection != null)
            connection.disconnect();
    }

    public String connectionFactory(Context context, String param_url, String body)
            throws IOException, KeyManagementException, NoSuchAlgorithmException {

        url = new URL(param_url);
        connection = (HttpsURLConnection) url.openConnection();
        // The socket factory, the headers and the request method must all be set before
        // getOutputStream or getResponseCode opens the connection.
        connection.setSSLSocketFactory(new TLSSocketFactory());

        ConnectionHttp.setHeaders(connection, context);

        if (body != null) {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);

            OutputStream outputStream = connection.getOutputStream();
            try {
                // getBytes() with no argument encodes the body in the platform default charset.
                outputStream.write(body.getBytes());
                outputStream.flush();
            } finally {
                outputStream.close();
            }
        } else {
            connection.setRequestMethod("GET");
        }

        try {
            // This call sends the request if it has not been sent yet, and blocks until the status
            // line arrives.
            int response = connection.getResponseCode();

            Log.d(TAG, response + " - " + connection.getResponseMessage());

            // Only 200 counts as success; for example 201 or 204 returns null just like an error
            // status.
            if (response == HttpsURLConnection.HTTP_OK) {
                return ConnectionHttp.readReply(connection);
            } else {
                return null;
            }
        } finally {
            // Runs even when readReply throws, and the exception still goes to the caller.
            connection.disconnect();
        }


    }
}
