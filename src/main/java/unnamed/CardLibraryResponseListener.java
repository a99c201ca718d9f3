/*
 * Applies one page of a card-library response to a DialogSelectPhoto. Page 1 resets the paging
 * counters, replaces the items and builds a new adapter; any other page appends to the existing
 * items and refreshes the adapter. Errors are shown in a dialog over the photo dialog's activity.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.DialogSelectPhoto;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.json.JSONCardLibraryRes;
import com.brideza.enterprise.model.CardLibraryItem;
import com.google.gson.Gson;

import java.util.ArrayList;

public class CardLibraryResponseListener implements ConnectionListener {
    public final DialogSelectPhoto photoDialog;
    public final int page;


    public CardLibraryResponseListener(DialogSelectPhoto dialogSelectPhoto,int page) {
        this.photoDialog=dialogSelectPhoto;
        this.page=page;
    }

    @Override
    public void onError(String text) {
        // The activity is cast, so the photo dialog must belong to a FragmentActivity or this
        // throws ClassCastException.
        GlobalDialogs.showErrorDialog((FragmentActivity) DialogSelectPhoto.getActivity(photoDialog), text, true);
    }

    @Override
    public void onResult(String text) {
        JSONCardLibraryRes res = new Gson().fromJson(text, JSONCardLibraryRes.class);
        // Example: page 1 with three items gives three items and a new adapter; page 2 with two
        // more gives five items and only a refresh.
        if (page == 1) {
            DialogSelectPhoto.setPreviousTotal(photoDialog, 0);
            DialogSelectPhoto.setCurrentPage(photoDialog, 1);
            if (res.library != null)
                DialogSelectPhoto.setItems(photoDialog, res.library);
            else
                DialogSelectPhoto.setItems(photoDialog, new ArrayList<CardLibraryItem>());
            DialogSelectPhoto.setupAdapter(photoDialog);


        } else {
            // A null library on a later page leaves the items unchanged.
            if (res.library != null)
                DialogSelectPhoto.getItems(photoDialog).addAll(res.library);

            DialogSelectPhoto.refreshAdapter(photoDialog);

        }
        // An empty list after either path closes the dialog, for example a page-1 reply with no
        // library.
        if (DialogSelectPhoto.getItems(photoDialog).size() == 0)
            photoDialog.dismiss();


    }
}
