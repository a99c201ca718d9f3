/*
 * Reads text from a bitmap in four steps: the constructor stores the context and image,
 * setListener stores the receiver, and loadCloudVision starts a VisionTask. onPreExecute shows a
 * loading dialog, doInBackground posts the JPEG request with the key and the Android headers and
 * parses the reply, and onPostExecute closes the dialog and either shows a toast or passes the
 * text on. errorMessage carries the failure text from the background step to the main-thread step.
 */
package com.brideza.enterprise.connection;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.GetNDK;
import com.brideza.enterprise.beacon.Utils;
import com.brideza.enterprise.dialogs.DialogLoading;
import com.google.api.client.http.ByteArrayContent;
import com.google.api.client.http.GenericUrl;
import com.google.api.client.http.HttpHeaders;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpResponse;
import com.google.api.client.http.HttpResponseException;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.security.MessageDigest;

/**
 * Reads the text on a business-card photo with Google Cloud Vision (images:annotate,
 * TEXT_DETECTION). The request runs off the main thread; the listener then gets, on the main
 * thread, the full text found, lines separated by '\n'. When the request fails or no text is found
 * a toast says so and the listener is not called.
 */
public class CloudVisionConnection {

    public static final String TAG = CloudVisionConnection.class.getSimpleName();
    public static final String VISION_URL = "https://vision.googleapis.com/v1/images:annotate";
    public static final int JPEG_QUALITY = 90;

    /**
     * Receives only text that is not blank after trimming.
     */
    public interface OcrListener {
        void onTextDetected(String text);
    }

    public Context context;
    public Bitmap bitmap;
    public OcrListener listener;
    /**
     * Holds the most recently started task; each load replaces it.
     */
    public VisionTask task;

    public CloudVisionConnection(Context context, Bitmap bitmap) {
        this.context = context;
        this.bitmap = bitmap;
    }

    public void setListener(OcrListener listener) {
        this.listener = listener;
    }

    /**
     * An AsyncTask can run only once, so every call builds a new task. The listener is read when
     * the task finishes, so set it before calling this.
     */
    public void loadCloudVision() {
        task = new VisionTask();
        task.execute();
    }

    /**
     * {"requests":[{"image":{"content":<base64 JPEG>},"features":[{"type":"TEXT_DETECTION"}]}]}
     */
    public final String buildRequestBody() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The bitmap is compressed in memory at quality 90; NO_WRAP keeps line breaks out of the
        // base64 string placed in the JSON.
        bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);

        JsonObject image = new JsonObject();
        image.addProperty("content", Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
        JsonObject feature = new JsonObject();
        feature.addProperty("type", "TEXT_DETECTION");
        JsonArray features = new JsonArray();
        features.add(feature);
        JsonObject request = new JsonObject();
        request.add("image", image);
        request.add("features", features);
        JsonArray requests = new JsonArray();
        requests.add(request);
        JsonObject body = new JsonObject();
        body.add("requests", requests);
        return new Gson().toJson(body);
    }

    /**
     * The whole text of the first response: fullTextAnnotation.text, else the first
     * textAnnotations description (which also holds the whole text). "" when nothing was found.
     * Throws with the server's message when the response carries an error.
     */
    public static String parseText(String response) throws Exception {
        // A root that is not a JSON object throws here, and doInBackground turns that into the
        // toast "Card scan failed: " plus the exception's message.
        JsonObject root = new JsonParser().parse(response).getAsJsonObject();
        JsonArray responses = root.getAsJsonArray("responses");
        if (responses == null || responses.size() == 0) return "";
        JsonObject first = responses.get(0).getAsJsonObject();
        // When the error object has no message, its whole JSON text becomes the exception message.
        if (first.has("error")) {
            JsonElement message = first.getAsJsonObject("error").get("message");
            throw new Exception(message == null ? first.get("error").toString() : message.getAsString());
        }
        // Example: {"responses":[{}]} has no annotations of either kind, so the method returns ""
        // and the user sees "No text found on the card."
        if (first.has("fullTextAnnotation")) {
            JsonElement text = first.getAsJsonObject("fullTextAnnotation").get("text");
            if (text != null) return text.getAsString();
        }
        JsonArray annotations = first.getAsJsonArray("textAnnotations");
        if (annotations != null && annotations.size() > 0) {
            JsonElement description = annotations.get(0).getAsJsonObject().get("description");
            if (description != null) return description.getAsString();
        }
        return "";
    }

    /**
     * Lets a key restricted to Android apps accept the call: the package name and the SHA-1 of
     * the app's signing certificate. The certificate header is left out when it cannot be read.
     */
    public final void addAndroidHeaders(HttpHeaders headers) {
        String packageName = context.getPackageName();
        headers.set("X-Android-Package", packageName);
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures != null && signatures.length > 0) {
                // The SHA-1 digest is 20 bytes, so the header holds 40 upper-case hex digits.
                byte[] sha1 = MessageDigest.getInstance("SHA-1").digest(signatures[0].toByteArray());
                headers.set("X-Android-Cert", Utils.toHexString(sha1));
            }
        } catch (Exception e) {
            // A failed lookup or digest is only logged; the request is sent without the
            // certificate header.
            Log.w(TAG, "No signing certificate for " + packageName, e);
        }
    }

    public class VisionTask extends AsyncTask<Void, Void, String> {
        public DialogLoading loadingDialog;
        /**
         * Written in doInBackground and read in onPostExecute, which AsyncTask runs after the
         * background step has finished.
         */
        public String errorMessage;

        @Override
        protected void onPreExecute() {
            // A non-Activity context gets no dialog; a dialog that cannot be shown is logged and
            // the scan continues.
            if (context instanceof Activity) {
                try {
                    loadingDialog = new DialogLoading((Activity) context, context.getString(R.string.msg_loading_please_wait));
                    loadingDialog.show();
                } catch (Exception e) {
                    Log.e(TAG, "Loading dialog not shown", e);
                }
            }
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                GenericUrl url = new GenericUrl(VISION_URL);
                // The API key is sent as the "key" query parameter.
                url.set("key", GetNDK.CLOUD_VISION_API_KEY());
                HttpRequest request = new NetHttpTransport().createRequestFactory()
                        .buildPostRequest(url, ByteArrayContent.fromString("application/json", buildRequestBody()));
                addAndroidHeaders(request.getHeaders());
                // By default execute throws HttpResponseException for a status outside 2xx, which
                // the first catch handles.
                HttpResponse response = request.execute();
                try {
                    return parseText(response.parseAsString());
                } finally {
                    // Disconnecting in finally releases the connection even when parsing throws.
                    response.disconnect();
                }
            } catch (HttpResponseException e) {
                Log.e(TAG, "Cloud Vision request failed", e);
                // A 403 reply, for example, gives "Card scan failed (403)."
                errorMessage = "Card scan failed (" + e.getStatusCode() + ").";
            } catch (Exception e) {
                Log.e(TAG, "Cloud Vision request failed", e);
                errorMessage = "Card scan failed: " + e.getMessage();
            }
            // null marks a failure, unlike "", which means the scan worked but found no text.
            return null;
        }

        @Override
        protected void onPostExecute(String text) {
            if (loadingDialog != null) {
                try {
                    loadingDialog.dismiss();
                } catch (Exception e) {
                    Log.e(TAG, "Loading dialog not dismissed", e);
                }
            }
            // A failed request shows errorMessage, an empty result shows the no-text toast, and
            // only non-blank text reaches the listener.
            if (text == null) {
                Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
            } else if (text.trim().isEmpty()) {
                Toast.makeText(context, "No text found on the card.", Toast.LENGTH_SHORT).show();
            } else if (listener != null) {
                listener.onTextDetected(text);
            }
        }
    }
}
