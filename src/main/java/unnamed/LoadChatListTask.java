/*
 * A background task that shows a loading dialog, runs ChatListFragment.loadChats off the UI
 * thread, then dismisses the dialog and fires a click on the fragment's no-data layout.
 * onPostExecute runs the same steps whatever Boolean the load returns.
 */
package unnamed;

import android.os.AsyncTask;

import com.brideza.enterprise.dialogs.DialogLoading;
import com.brideza.enterprise.fragment.ChatListFragment;

public class LoadChatListTask extends AsyncTask<Void, Void, Boolean> {

    public final ChatListFragment fragment;

    public DialogLoading loadingDialog;

    public LoadChatListTask(ChatListFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public synchronized Boolean doInBackground(Void... voids) {
        return ChatListFragment.loadChats(this.fragment);
    }

    @Override
    public void onPostExecute(Boolean aBoolean) {
        // The null and isShowing checks skip dismiss when there is no dialog or it is already
        // closed.
        if (loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
        this.fragment.layoutNoData.performClick();
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        loadingDialog = new DialogLoading(this.fragment.getActivity(), true);
        loadingDialog.show();
    }
}
