package unnamed;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.brideza.enterprise.R;
import com.brideza.enterprise.dialogs.DialogSelectCard;
import com.brideza.enterprise.fragment.VBCViewAddFragment;
import com.brideza.enterprise.model.CardsItem;

/**
 * A card picked to start a new card from: the user chooses to use only its contact info or to
 * clone it entirely (ExportChoiceCallback), which closes the card picker.
 */
public class ExportDialogOwner implements DialogSelectCard.clickListener {
    public final VBCViewAddFragment fragment;
    public final DialogSelectCard dialog;

    public ExportDialogOwner(VBCViewAddFragment fragment, DialogSelectCard dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void buttonClicked(CardsItem item) {
        new MaterialDialog.Builder(fragment.getActivity())
                .title(R.string.options)
                .items(fragment.getString(R.string.use_contact_info), fragment.getString(R.string.clone_entire_card))
                .itemsCallback(new ExportChoiceCallback(this, item))
                .negativeText(R.string.cancel)
                .theme(Theme.LIGHT)
                .show();
    }
}
