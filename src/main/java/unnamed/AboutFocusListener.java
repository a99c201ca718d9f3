package unnamed;

import android.view.View;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.AddNewVBC;

/**
 * Focus on the "About" rich-text editor: the formatting toolbar is shown only while that editor
 * has the focus.
 */
public class AboutFocusListener implements View.OnFocusChangeListener {
    public final AddNewVBC activity;

    public AboutFocusListener(AddNewVBC activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        View toolbarContainer = activity.findViewById(R.id.rte_toolbar_container);
        if (toolbarContainer != null) {
            toolbarContainer.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
        }
    }
}
