package unnamed;

import android.view.View;

import com.brideza.enterprise.activity.LoginActivity;

public class ForgotPasswordClickListener2 implements View.OnClickListener
{
    public final LoginActivity activity;

    public ForgotPasswordClickListener2(LoginActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openForgotPassword();
    }
}
