/*
 * On click, opens the card's web page: GetURL.GET_VBC_URL turns the card item's url into a full
 * address, which is then viewed through an ACTION_VIEW intent.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.brideza.enterprise.activity.GetURL;
import com.brideza.enterprise.fragment.VBCMoreFragment;

public class VBCMoreShareClickListener implements View.OnClickListener {

    public final VBCMoreFragment fragment;

    public VBCMoreShareClickListener(final VBCMoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Uri uri = Uri.parse(GetURL.GET_VBC_URL(VBCMoreFragment.getVbcItem(fragment).url));
        Intent intent2 = new Intent(Intent.ACTION_VIEW, uri);
        // If no app can handle the intent, startActivity throws ActivityNotFoundException.
        fragment.startActivity(intent2);
    }
}
