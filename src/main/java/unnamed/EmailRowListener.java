package unnamed;

import android.view.View;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.UpdateProfileInfo;

/**
 * Plus on the first email row adds an empty row; minus on a later row removes that row. The
 * plus hides once there are 10 rows (as for phones, RemoveViewClickListener).
 */
public class EmailRowListener implements View.OnClickListener {
    public final UpdateProfileInfo info;
    public final boolean visible;
    public final View view;

    public EmailRowListener(UpdateProfileInfo info, boolean visible, View view) {
        this.info = info;
        this.visible = visible;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (visible) {
            info.addEmailRow("", false);
        } else {
            info.emailLayout.removeView(view);
        }

        View plusLinear = info.emailLayout.getChildAt(0).findViewById(R.id.plusLinear);
        plusLinear.setVisibility(info.emailLayout.getChildCount() > 9 ? View.GONE : View.VISIBLE);
    }
}
