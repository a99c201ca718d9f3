package unnamed;

import android.view.View;

import com.brideza.enterprise.dialogs.DialogLoading;

public class LoadingDismissListener implements View.OnClickListener{

    public final DialogLoading dialog;

    public LoadingDismissListener(DialogLoading dialog){
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();

        // The no listener is optional. The dialog is dismissed either way, before the listener is
        // called.
        if (DialogLoading.getNoClickListener(this.dialog)!=null)
            DialogLoading.getNoClickListener(this.dialog).buttonClicked();
    }
}
