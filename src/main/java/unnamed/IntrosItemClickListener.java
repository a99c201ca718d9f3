/*
 * Handles a tap on an intro row. When getIsGetIntro is true, the chosen intro goes back to the
 * calling activity as JSON under INTROS_DATA and the activity finishes; otherwise the fragment's
 * editIntro is called for that position.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brideza.enterprise.fragment.IntrosFragment;
import com.google.gson.Gson;

public class IntrosItemClickListener implements AdapterView.OnItemClickListener {

    public final IntrosFragment fragment;

    public IntrosItemClickListener(IntrosFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        if (IntrosFragment.getIsGetIntro(fragment)) {

            // position indexes the fragment's intro list directly, so the list must be in the same
            // order as the rows shown.
            final String value = new Gson().toJson(IntrosFragment.getIntros(fragment).get(position));

            Intent intent = fragment.getActivity().getIntent();
            intent.putExtra("INTROS_DATA", value);
            fragment.getActivity().setResult(Activity.RESULT_OK, intent);
            fragment.getActivity().finish();
        } else
            fragment.editIntro(position);
    }
}
