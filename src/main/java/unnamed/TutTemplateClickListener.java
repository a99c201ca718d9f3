/*
 * Click handler for a tutorial template item that tells the adapter's selector which position was
 * chosen.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.tutorial.TutTemplateViewAdapter;

public class TutTemplateClickListener implements View.OnClickListener {
    public final int position;
    public final TutTemplateViewAdapter adapter;

    public TutTemplateClickListener(TutTemplateViewAdapter tutTemplateViewAdapter, int i) {
        this.adapter = tutTemplateViewAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        // The position is fixed at construction, so it must match the item this listener is
        // attached to.
        TutTemplateViewAdapter.getSelector(this.adapter).selectTemplate(this.position);
    }
}
