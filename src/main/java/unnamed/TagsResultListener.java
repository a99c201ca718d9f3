/*
 * Receives the reply to a tag request for DialogSelectTag. An error hides the dialog's refresh
 * indicator and shows an error dialog. A success parses the JSON with Gson, stores the tags in a
 * new list and then resets the dialog's adapter.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.DialogSelectTag;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.json.JSONGetTagsRes;
import com.google.gson.Gson;

import java.util.ArrayList;

public class TagsResultListener implements ConnectionListener
{
    public final DialogSelectTag dialog;

    public TagsResultListener(DialogSelectTag dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onError(String onError)
    {
        DialogSelectTag.hideRefreshOf(dialog);
        GlobalDialogs.showErrorDialog((FragmentActivity) DialogSelectTag.getActivity(dialog), onError, true);
    }

    @Override
    public void onResult(String result)
    {
        Gson g = new Gson();
        JSONGetTagsRes res = g.fromJson(result, JSONGetTagsRes.class);

        // A missing tags field stores an empty list instead of null.
        if (res.tags != null)
        {
            DialogSelectTag.setTagList(dialog, new ArrayList(res.tags));
        } else
        {
            DialogSelectTag.setTagList(dialog, new ArrayList());
        }

        // Runs after the list is replaced, so the reset sees the new tags.
        DialogSelectTag.resetAdapterOf(dialog);
    }
}
