package unnamed;

import android.view.View;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.AddNewVBC;

/**
 * A long press removes the logo; the upload placeholder shows again.
 */
public class LogoLongClickListener implements View.OnLongClickListener {
    public final AddNewVBC activity;

    public LogoLongClickListener(AddNewVBC activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        activity.logoEncoded = "";
        activity.logoImage.setImageResource(R.drawable.ic_upload_logo);
        return true;
    }
}
