/*
 * On click, asks the selector that TemplateViewAdapter.getSelector returns for the adapter to open
 * its custom template dialog.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.adapter.TemplateViewAdapter;

public class TemplateCustomClickListener implements View.OnClickListener
{
    public final TemplateViewAdapter adapter;

    public TemplateCustomClickListener(TemplateViewAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        TemplateViewAdapter.getSelector(adapter).customTemplateDialog();
    }
}
