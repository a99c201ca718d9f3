package unnamed;

import android.view.View;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.AddNewIntro;
import com.brideza.enterprise.dialogs.DialogSelectCard;

/**
 * Each click builds a new card selection dialog, titled with the select_card string and filled
 * with the intro's cards list.
 */
public class SelectCardClickListener implements View.OnClickListener {
    public final AddNewIntro intro;

    public SelectCardClickListener(AddNewIntro intro) {
        this.intro = intro;
    }

    @Override
    public void onClick(View view) {
        DialogSelectCard dialogSelectCard =
                new DialogSelectCard(intro, intro.getString(R.string.select_card),AddNewIntro.getCardsList(intro));
        // The yes handler wraps this listener and is attached before show(), so it is in place
        // when the dialog appears.
        dialogSelectCard.setYesClickListener(new CardSelectListener(this));
        dialogSelectCard.show();

    }
}
