/*
 * Click listener that calls passwordVisibilityToggleRequested(false) on the stored
 * TextInputLayout, whichever view was clicked.
 */
package unnamed;

import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

public class PasswordToggleClickListener implements View.OnClickListener {
    public final TextInputLayout layout;

    public PasswordToggleClickListener(TextInputLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        this.layout.passwordVisibilityToggleRequested(false);
    }
}
