package com.brideza.enterprise.connection;

import android.content.Context;
import android.util.Log;

import com.brideza.enterprise.activity.GetURL;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.json.JSONResData;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

/**
 * This class is used to establish HTTP or HTTPS connection with the platform's default TLS
 * settings. TaskConnectionHttp uses it on API 21 and above and for the plain-http test host;
 * it sends the same headers as ConnectionHttps and wraps the reply the same way.
 */

public class ConnectionHttp {
    public static final String TAG = ConnectionHttp.class.getSimpleName();

    public static final Charset UTF_8 = Charset.forName("UTF-8");

    public URL url;
    public HttpURLConnection connection;

    public ConnectionHttp() {

    }

    /**
     * connection is assigned only by connectionFactory, so this must follow a call to it.
     */
    public void cancelRequest() {
        if (connection != null) {
            connection.disconnect();
        }
    }

    /**
     * Sends one request and returns a Gson-serialised JSONResData with the response body. A
     * non-null body makes it a POST and a null body a GET. Any status other than 200 returns null
     * with no body read. An https URL gets an HttpsURLConnection with the default socket factory.
     */
    public String connectionFactory(Context context, String param_url, String body) throws IOException {

        url = new URL(param_url);
        connection = (HttpURLConnection) url.openConnection();

        setHeaders(connection, context);

        if (body != null) {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);

            // The method and doOutput must be set before getOutputStream. The body is sent as
            // UTF-8, the platform default on Android.
            OutputStream outputStream = connection.getOutputStream();
            try {
                outputStream.write(body.getBytes(UTF_8));
                outputStream.flush();
            } finally {
                outputStream.close();
            }
        } else {
            connection.setRequestMethod("GET");
        }

        // Sends the request and blocks until the status line arrives. For a GET this is the call
        // that actually connects.
        int response = connection.getResponseCode();

        Log.d(TAG, response + " - " + connection.getResponseMessage());

        if (response == HttpURLConnection.HTTP_OK) {
            return readReply(connection);
        } else {
            connection.disconnect();
            return null;
        }


    }

    /**
     * The request headers every backend call carries; ConnectionHttps sends the same.
     */
    public static void setHeaders(HttpURLConnection connection, Context context) {
        connection.setRequestProperty("Accept", "application/json, text/plain, */*");
        connection.setRequestProperty("Accept-Encoding", "gzip, deflate");
        connection.setRequestProperty("Accept-Language", "en-US,en;q=0.8");
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Connection", "keep-alive");
        // Cookie and Session-Token are read from stored state on every call, so values saved after
        // a login apply to the next request.
        connection.setRequestProperty("Cookie", Global.getCookie(context));
        connection.setRequestProperty("Session-Token", Global.getSessionToken(context));
        connection.setRequestProperty("Profile-Timezone", Global.getTimeZoneDevice());
        connection.setRequestProperty("Client-Timezone", Global.getCurrentTimezoneOffset());
        connection.setRequestProperty("Sub-Domain", Global.getAppUrl(context).getSubdomain());
        connection.setRequestProperty("User-Agent", "Android-Shuffle");
        connection.setRequestProperty("App-Version", Global.getApkVersionName(context) + ", " + Global.getApkVersionCode(context));
        connection.setRequestProperty("OS-Version", Global.getDeviceOSVersion());
        connection.setRequestProperty("Device-Id", Global.getDeviceId(context));
        connection.setRequestProperty("Device-Name", Global.getDeviceName());
        connection.setRequestProperty("Push-RegisterId", FirebaseInstanceId.getInstance().getToken());
        connection.setRequestProperty("Device-Type", "android");
        connection.setRequestProperty("App-Id", "Shuffle");
        connection.setRequestProperty("Language", "en");
    }

    /**
     * Reads a 200 reply into a Gson-serialised JSONResData; ConnectionHttps wraps its reply the same way.
     */
    public static String readReply(HttpURLConnection connection) throws IOException {
        String header_session_token = "", header_cookie = "";
        // getURL is read after connecting, so it holds the final URL once any redirect has
        // been followed. Absent headers come back as null and are stored as null.
        if (connection.getURL().toString().equals(GetURL.URL_ACCOUNT_LOGIN()) || connection.getURL().toString().equals(GetURL.URL_ACCOUNT_SIGNUP())) {
            header_session_token = connection.getHeaderField("Session-Token");
            header_cookie = connection.getHeaderField("Set-Cookie");
        }

        InputStream in = connection.getInputStream();
        StringBuilder stringBuffer = new StringBuilder();
        try {
            String encoding = connection.getContentEncoding();
            if ("gzip".equalsIgnoreCase(encoding)) {
                in = new GZIPInputStream(in);
            } else if ("deflate".equalsIgnoreCase(encoding)) {
                in = new InflaterInputStream(in);
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, UTF_8));
            String line;

            // readLine strips line breaks, so a multi-line body is joined with no separator.
            while ((line = reader.readLine()) != null) {
                stringBuffer.append(line);
            }
        } finally {
            in.close();
        }

        JSONResData data = new JSONResData(header_session_token, header_cookie, stringBuffer.toString());
        return new Gson().toJson(data);
    }
}
