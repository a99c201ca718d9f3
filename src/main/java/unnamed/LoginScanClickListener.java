/*
 * Starts ScanQRCodeActivity from LoginActivity with the FROM_LOGIN extra set to true, marking the
 * launch as coming from the login screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.brideza.enterprise.activity.LoginActivity;
import com.brideza.enterprise.activity.ScanQRCodeActivity;

public class LoginScanClickListener implements View.OnClickListener {

    public final LoginActivity activity;

    public LoginScanClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, ScanQRCodeActivity.class);
        intent.putExtra("FROM_LOGIN",true);
        // startActivity rather than startActivityForResult, so no result comes back to
        // LoginActivity.
        activity.startActivity(intent);
    }
}
