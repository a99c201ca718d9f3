package unnamed;

import com.brideza.enterprise.activity.ChatActivity;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.json.JSONGetChatterHistoryRes;
import com.google.gson.Gson;

/**
 * One page of chat history. Page 1 replaces the list; later pages hold older messages and go in
 * front of those already loaded.
 */
public class HistoryResponseListener implements ConnectionListener {
    public final ChatActivity activity;
    public final int page;

    public HistoryResponseListener(ChatActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog(activity, error, true);
    }

    @Override
    public void onResult(String result) {
        JSONGetChatterHistoryRes res = new Gson().fromJson(result, JSONGetChatterHistoryRes.class);
        if (page == 1) {
            activity.messages.clear();
            activity.listOffset = 0;
        } else {
            // The rows loaded so far sit below the prepended page; refreshMessageList keeps the
            // view on the first of them.
            activity.listOffset = activity.messages.size();
        }
        if (res.history != null) {
            activity.messages.addAll(0, res.history);
        }
        activity.messageCount = activity.messages.size();
        activity.refreshMessageList();
    }
}
