/*
 * Applies the card list reply to MainFragment. An error shows the error layout with the message
 * and hides the pager and indicator. A result is parsed from JSON into the static
 * MainFragment.mCards, and then the pager is set up again.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.fragment.MainFragment;
import com.brideza.enterprise.json.JSONGetCardListRes;
import com.brideza.enterprise.model.CardsItem;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class MainCardsConnectionListener
implements ConnectionListener {
    public final MainFragment fragment;

    public MainCardsConnectionListener(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    @Override
    public void onError(String string) {
        MainFragment.getErrorLayout(this.fragment).setVisibility(View.VISIBLE);
        MainFragment.getViewPager(this.fragment).setVisibility(View.GONE);
        MainFragment.getIndicator(this.fragment).setVisibility(View.GONE);
        MainFragment.getNoDataText(this.fragment).setText(string);
    }

    @Override
    public void onResult(String response) {
        List<CardsItem> list = new Gson().fromJson(response, JSONGetCardListRes.class).cards;
        // A reply without a cards array yields null, which is swapped for an empty list so the
        // pager setup never receives null.
        if (list == null) {
            list = new ArrayList<CardsItem>();
        }
        // mCards is static, so this list is shared by every MainFragment instance.
        MainFragment.mCards = list;
        MainFragment.callSetupPager(this.fragment);
    }
}
