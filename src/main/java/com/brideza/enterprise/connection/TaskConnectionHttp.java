/*
 * Runs one network request per send call on an AsyncTask and reports the outcome to the listener
 * on the UI thread. sendGet and sendPost check connectivity and store the body. They then start
 * HttpTask, backed by ConnectionHttp, when the URL starts with the local address prefix or SDK_INT
 * is at least 21; otherwise they start HttpsTask, backed by ConnectionHttps. Both tasks read the
 * url, body, context, listener and loadingMessage fields of this instance while they run. They
 * parse the reply as JSONResData and store the session token after a login or signup. They then
 * call onResult or onError, or send the user back to login.
 */
package com.brideza.enterprise.connection;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import com.brideza.enterprise.activity.GetURL;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.dialogs.DialogLoading;
import com.brideza.enterprise.json.JSONResData;
import com.brideza.enterprise.model.AppUrlInfo;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is used to establish HTTP AND HTTPS connection based on the condition below.
 * IF URL starts with 'http://192.168.1.2' OR API_VERSION >= 21 USE ConnectionHttp
 * ELSE USE ConnectionHttps
 */

public class TaskConnectionHttp {
    public static final String TAG = TaskConnectionHttp.class.getSimpleName();
    public HttpsTask httpsTask;
    public HttpTask httpTask;

    /**
     * Only checked for being empty, which decides whether a loading dialog is shown. It must not
     * be null, because onPreExecute calls equals on it.
     */
    public String loadingMessage = "";
    /**
     * Null makes the tasks send a GET; any other value is sent as a POST body.
     */
    public String body = null;
    public String url;

    public Context context;

    /**
     * Fully qualified because the nested ConnectionListener below hides the top-level one inside
     * this class.
     */
    public com.brideza.enterprise.connection.ConnectionListener listener;

    public TaskConnectionHttp(Context context, String url, String loadingMessage) {
        this.context = context;
        this.url = url;
        this.loadingMessage = loadingMessage;
    }

    /**
     * Cancels whichever of httpTask or httpsTask has been started.
     */
    public void cancelRequest() {
        // Only the most recently started task of each kind is referenced here.
        if (httpsTask != null) {
            // Disconnecting the socket makes a blocked doInBackground fail quickly. cancel(true)
            // then makes onCancelled run instead of onPostExecute, so the listener is not told
            // about the result.
            httpsTask.cancelConnection();
            httpsTask.cancel(true);
        }
        if (httpTask != null) {
            // HttpTask has no connection-level cancel, so only the AsyncTask is cancelled.
            httpTask.cancel(true);
        }
    }

    //method to check network connection if disconnected
    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Null means there is no active network. The listener's onError is then called right away
        // on the calling thread, and no task is started.
        if (cm.getActiveNetworkInfo() == null) {
            if (listener != null) {
                listener.onError("No internet connection.");
            }
            return false;
        } else {
            return true;
        }
    }

    public void sendGet() {
        if (!isNetworkConnected()) {
            return;
        }

        // Clears a body left by an earlier sendPost, so that this request really is a GET.
        this.body = null;

        // For example, an https URL on SDK 19 uses HttpsTask, while any URL on SDK 21 or higher
        // uses HttpTask. A new task is made each time because an AsyncTask instance can be
        // executed only once.
        if (url.startsWith("http://192.168.1.2") || Build.VERSION.SDK_INT>=21) {
            httpTask = new HttpTask();
            httpTask.execute();
        } else {
            httpsTask = new HttpsTask();
            httpsTask.execute();
        }
    }

    public void sendPost(String body) {
        if (!isNetworkConnected()) {
            return;
        }

        // The body stays on this instance until a later sendGet clears it.
        this.body = body;

        // Uses the same rule as sendGet for choosing between HttpTask and HttpsTask.
        if (url.startsWith("http://192.168.1.2") || Build.VERSION.SDK_INT>=21) {
            httpTask = new HttpTask();
            httpTask.execute();
        } else {
            httpsTask = new HttpsTask();
            httpsTask.execute();
        }
    }

    public void setListener(com.brideza.enterprise.connection.ConnectionListener listener) {
        this.listener = listener;
    }

    // A lambda given to setListener is a Listener.
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Listener shapes some callers use. Each is a ConnectionListener: the single-callback ones get
     * the reply body on success and the error text otherwise.
     */
    public interface Listener extends com.brideza.enterprise.connection.ConnectionListener {
        /**
         * Gets either the reply body or an error message, with no sign of which one it is.
         */
        void onFinish(String output);

        @Override
        default void onResult(String result) {
            onFinish(result);
        }

        @Override
        default void onError(String error) {
            onFinish(error);
        }
    }

    /**
     * Same as Listener, except that the single callback is named onCompleted.
     */
    public interface TaskConnectionListener extends com.brideza.enterprise.connection.ConnectionListener {
        void onCompleted(String output);

        @Override
        default void onResult(String result) {
            onCompleted(result);
        }

        @Override
        default void onError(String error) {
            onCompleted(error);
        }
    }

    public interface ConnectionListener extends com.brideza.enterprise.connection.ConnectionListener {
        void onSuccess(String result);

        /**
         * Gets no text, so the error message passed to onError is dropped.
         */
        void onFail();

        @Override
        default void onResult(String result) {
            onSuccess(result);
        }

        @Override
        default void onError(String error) {
            onFail();
        }
    }

    /**
     * Runs the request through ConnectionHttp on a background thread, then interprets the reply on
     * the UI thread.
     */
    private class HttpTask extends AsyncTask<String, Void, String> {
        public ConnectionHttp connection;
        public DialogLoading loadingDialog;


        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The dialog needs context to be an Activity. If the cast or show fails, the exception
            // is printed and the request goes ahead without a dialog.
            if (!loadingMessage.equals("")) {
                try {
                    loadingDialog = new DialogLoading((Activity) context);
                    loadingDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public String doInBackground(String... params) {
            // A new connection is made for each run; nothing else in this class reaches this
            // field.
            connection = new ConnectionHttp();

            try {
                long startTime = System.currentTimeMillis();
                String result;
                // Both branches pass the current body, and null selects GET inside
                // connectionFactory.
                if (body != null) {
                    result = connection.connectionFactory(context, url, body);
                } else {
                    result = connection.connectionFactory(context, url, null);
                }
                long stopTime = System.currentTimeMillis();
                Log.d(TAG, "Total execution time: " + (stopTime - startTime) + "ms");
                return result;
            } catch (Exception e) {
                Log.e("CAUGHT_ERROR", "TRY_CATCH", e);
                return null;
            }
        }

        @Override
        public void onPostExecute(String result) {

            // Null comes either from a status other than 200 or from an exception in
            // doInBackground.
            if (result != null) {
                try {

                    // The wrapper holds the server's JSON text in body_response, along with the
                    // session token and cookie values.
                    JSONResData data = new Gson().fromJson(result, JSONResData.class);
                    String body = data.getBody_response();

                    JSONObject jsonObject = new JSONObject(body);

                    // A body without a "success" key is reported to onError, and the dialog is
                    // still dismissed below.
                    if (jsonObject.has("success")) {
                        // For example, {"success":true} goes on to onResult, while
                        // {"success":false} or {"success":null} goes to the failure branch below.
                        if (!jsonObject.isNull("success") && jsonObject.getBoolean("success")) {
                            // The session is stored only for the login and signup URLs.
                            if (url.equals(GetURL.URL_ACCOUNT_LOGIN()) || url.equals(GetURL.URL_ACCOUNT_SIGNUP())) {
                                String header_session_token = data.getHeader_session_token();
                                String header_cookie = data.getHeader_cookie();

                                if (Global.isDataExist(header_session_token)) {
                                    Global.setSessionToken(context, header_session_token);
                                    Global.setCookie(context, header_cookie);

                                    List<AppUrlInfo> list = Global.getAppUrlList(context);

                                    String current_company = Global.getAppUrl(context).getCompany_name();

                                    // Updates only the first saved entry whose company name
                                    // matches the current one. The whole list is then written
                                    // back, unchanged if nothing matched.
                                    for (AppUrlInfo n : list) {

                                        if (n.getCompany_name().equals(current_company)) {
                                            n.setSession_token(header_session_token);
                                            n.setCookie(header_cookie);
                                            break;
                                        }
                                    }
                                    Global.setAppUrlList(context, new Gson().toJson(list));

                                }
                            }

                            if (listener != null) {
                                // The listener runs after the new session token is stored, so a
                                // login handler reading Global.getSessionToken here sees the new
                                // value.
                                listener.onResult(body);
                            }
                        } else {
                            // A msg_code of "9000" or "0300" means the session is not valid. The
                            // listener is not called in this case, and the user is sent to login
                            // only if Global still counts them as logged in.
                            if (!jsonObject.isNull("msg_code") && (jsonObject.getString("msg_code").equals("9000") || jsonObject.getString("msg_code").equals("0300"))) {
                                // user not logged in, redirect to sign in page
                                dismissDialog();
                                if (Global.isLoggedIn(context)) {
                                    Toast.makeText(context, jsonObject.getString("description"), Toast.LENGTH_SHORT).show();
                                    Global.callLogIn(context);
                                }

                            } else {
                                if (listener != null) {
                                    // The reset-password request gets the whole body; other
                                    // requests get only the description text. A missing
                                    // description throws JSONException and ends in the parse error
                                    // message.
                                    if (url.equals(GetURL.URL_ACCOUNT_RESET_PASSWORD())) {
                                        listener.onError(body);
                                    } else {
                                        listener.onError(jsonObject.getString("description"));
                                    }

                                }
                            }
                        }
                    } else if (listener != null) {
                        // Reached when the body is valid JSON but has no "success" key.
                        listener.onError("Json parse error. Please retry again.");
                    }
                } catch (JSONException e) {
                    if (listener != null) {
                        // Also reached when the body is not valid JSON, or when a key read above
                        // is missing.
                        listener.onError("Json parse error. Please retry again.");
                    }
                }
            } else {
                if (listener != null) {
                    // The listener cannot tell a network failure from a status other than 200.
                    listener.onError("Something went wrong. Please retry again. If error keeps occurring, please logout from the app and sign in again.");
                }
            }

            // Runs after the listener callback, so the dialog is still on screen while the
            // listener runs. A second call after the one on the session path does nothing, because
            // of the isShowing check.
            dismissDialog();
        }

        @Override
        public void onCancelled(String result) {
            // Runs instead of onPostExecute after cancel, so only the dialog is cleaned up.
            dismissDialog();
        }

        public final void dismissDialog() {
            try {
                // Exceptions from dismiss are printed and ignored so that they do not escape from
                // the callback.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Does the same job as HttpTask, but over ConnectionHttps. Its connection field lets
     * cancelConnection reach the socket that is in use.
     */
    private class HttpsTask extends AsyncTask<String, Void, String> {
        public DialogLoading loadingDialog;
        public ConnectionHttps connection;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            if (!loadingMessage.equals("")) {
                try {
                    loadingDialog = new DialogLoading((Activity) context);
                    loadingDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public String doInBackground(String... params) {
            // Assigned on the background thread, so a cancelConnection call from the UI thread may
            // still see null.
            connection = new ConnectionHttps();

            try {
                long startTime = System.currentTimeMillis();
                String result;
                if (body != null) {
                    result = connection.connectionFactory(context, url, body);
                } else {
                    result = connection.connectionFactory(context, url, null);
                }
                long stopTime = System.currentTimeMillis();
                Log.d(TAG, "Total execution time: " + (stopTime - startTime) + "ms");
                // Only the time of a request that completes is logged; failures skip this and are
                // logged below.
                return result;
            } catch (Exception e) {
                Log.e("CAUGHT_ERROR", "TRY_CATCH", e);
                return null;
            }
        }

        /**
         * connection is assigned only inside doInBackground, so before the task has started
         * running there is nothing to cancel.
         */
        public void cancelConnection() {
            if (connection != null) {
                connection.cancelRequest();
            }
        }

        @Override
        public void onCancelled(String result) {
            // Only the dialog is cleaned up; the listener hears nothing about a cancelled request.
            dismissDialog();
        }

        @Override
        public void onPostExecute(String result) {

            // The handling from here on matches HttpTask.onPostExecute line for line, so a change
            // to one should be made in both.
            if (result != null) {
                try {

                    JSONResData data = new Gson().fromJson(result, JSONResData.class);
                    String body = data.getBody_response();

                    JSONObject jsonObject = new JSONObject(body);

                    if (jsonObject.has("success")) {
                        // A success that is null or false falls through to the msg_code checks.
                        if (!jsonObject.isNull("success") && jsonObject.getBoolean("success")) {
                            if (url.equals(GetURL.URL_ACCOUNT_LOGIN()) || url.equals(GetURL.URL_ACCOUNT_SIGNUP())) {
                                String header_session_token = data.getHeader_session_token();
                                String header_cookie = data.getHeader_cookie();

                                // A token that does not pass isDataExist leaves the stored session
                                // and the company list as they were, but onResult is still called.
                                if (Global.isDataExist(header_session_token)) {
                                    Global.setSessionToken(context, header_session_token);
                                    Global.setCookie(context, header_cookie);

                                    List<AppUrlInfo> list = Global.getAppUrlList(context);

                                    String current_company = Global.getAppUrl(context).getCompany_name();

                                    for (AppUrlInfo n : list) {

                                        if (n.getCompany_name().equals(current_company)) {
                                            n.setSession_token(header_session_token);
                                            n.setCookie(header_cookie);
                                            break;
                                        }
                                    }
                                    Global.setAppUrlList(context, new Gson().toJson(list));

                                }
                            }

                            if (listener != null) {
                                listener.onResult(body);
                            }
                        } else {
                            // On this path onError is not called, so a listener waiting for a
                            // result gets no callback.
                            if (!jsonObject.isNull("msg_code") && (jsonObject.getString("msg_code").equals("9000") || jsonObject.getString("msg_code").equals("0300"))) {
                                // user not logged in, redirect to sign in page
                                dismissDialog();
                                if (Global.isLoggedIn(context)) {
                                    Toast.makeText(context, jsonObject.getString("description"), Toast.LENGTH_SHORT).show();
                                    Global.callLogIn(context);
                                }

                            } else {
                                if (listener != null) {
                                    if (url.equals(GetURL.URL_ACCOUNT_RESET_PASSWORD())) {
                                        listener.onError(body);
                                    } else {
                                        listener.onError(jsonObject.getString("description"));
                                    }

                                }
                            }
                        }
                    } else if (listener != null) {
                        listener.onError("Json parse error. Please retry again.");
                    }
                } catch (JSONException e) {
                    if (listener != null) {
                        listener.onError("Json parse error. Please retry again.");
                    }
                }
            } else {
                if (listener != null) {
                    listener.onError("Something went wrong. Please retry again. If error keeps occurring, please logout from the app and sign in again.");
                }
            }

            // Runs for every outcome that reaches the end of this method, whatever branch was
            // taken.
            dismissDialog();
        }

        public final void dismissDialog() {
            try {
                // Null when no loading message was set or when showing the dialog failed in
                // onPreExecute.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
