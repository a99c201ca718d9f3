/*
 * Click handler that dismisses the DialogWebView it was built with.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.dialogs.DialogWebView;

public class WebViewCloseListener implements View.OnClickListener {
    public final DialogWebView dialog;

    public WebViewCloseListener(DialogWebView dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
