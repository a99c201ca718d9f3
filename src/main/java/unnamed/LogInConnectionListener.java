/*
 * Calls Global.callLogIn with the held context whatever the outcome; the response body and the
 * error text are both ignored.
 */
package unnamed;

import android.content.Context;

import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.connection.ConnectionListener;

public final class LogInConnectionListener implements ConnectionListener {

    public final Context context;

    public LogInConnectionListener(Context context) {
        this.context = context;
    }

    @Override
    public void onError(String error) {
        Global.callLogIn(context);
    }

    @Override
    public void onResult(String result) {
        Global.callLogIn(context);
    }
}
