/*
 * Click handler that asks the adapter's selector, fetched at click time, to open its custom
 * template dialog.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.tutorial.TutTemplateViewAdapter;

public class CustomTemplateClickListener implements View.OnClickListener {
    public final TutTemplateViewAdapter adapter;

    public CustomTemplateClickListener(TutTemplateViewAdapter adapter2) {
        adapter = adapter2;
    }

    @Override
    public void onClick(View v) {
        TutTemplateViewAdapter.getSelector(adapter).customTemplateDialog();
    }
}
