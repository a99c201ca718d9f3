/*
 * Click handler that asks AddNewVBC to open its template selector for the held instance.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.activity.AddNewVBC;

public class AddNewVbcClickListener implements View.OnClickListener {
    public final AddNewVBC vbc;

    public AddNewVbcClickListener(AddNewVBC vbc) {
        this.vbc = vbc;
    }

    @Override
    public void onClick(View v) {
        AddNewVBC.openTemplateSelectorFor(vbc);
    }
}
