/*
 * Click handler that starts the HelpFAQ activity through the hosting fragment. The explicit Intent
 * uses the fragment's activity as its context.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.brideza.enterprise.activity.HelpFAQ;
import com.brideza.enterprise.fragment.HelpFragment;

public class HelpFaqClickListener implements View.OnClickListener {
    public final HelpFragment fragment;

    public HelpFaqClickListener(HelpFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), HelpFAQ.class);
        fragment.startActivity(intent);
    }
}
