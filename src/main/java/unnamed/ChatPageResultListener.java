/*
 * Parses one page of the chat search reply with Gson and merges it into ChatHelper's static
 * mChatList map and mGroups list, which the fragment then renders. The page number given at
 * construction decides whether the caches and the fragment's paging counters are reset first, so
 * page 1 must arrive before later pages for those pages to land in a fresh cache. Presence is
 * looked up through MyService.xmpp only when that object exists.
 */
package unnamed;

import com.brideza.enterprise.activity.GetURL;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.ChatListFragment;
import com.brideza.enterprise.json.JSONGetChatRes;
import com.brideza.enterprise.model.ChatCustomerItem;
import com.brideza.enterprise.xmpp.ChatHelper;
import com.brideza.enterprise.xmpp.MyService;
import com.brideza.enterprise.xmpp.StatusMode;
import com.google.gson.Gson;

import org.jivesoftware.smack.packet.Presence;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Reply to one page of the chat partner search: page 1 replaces the cached contacts and groups,
 * later pages add to them; each contact gets its current XMPP presence. The list is then rebuilt
 * from the cache.
 */
public class ChatPageResultListener implements ConnectionListener {
    public final ChatListFragment fragment;
    public final int page;

    public ChatPageResultListener(ChatListFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void onError(String error) {
        fragment.updateEmptyState();
        GlobalDialogs.showErrorDialog(fragment.getActivity(), error, true);
    }

    @Override
    public void onResult(String result) {
        JSONGetChatRes res = new Gson().fromJson(result, JSONGetChatRes.class);
        // Sets lastPage to 0 and nextPage to 1 so paging restarts from this reply; later pages
        // leave both counters untouched here.
        if (page == 1) {
            ChatHelper.mChatList = new HashMap<>();
            ChatHelper.mGroups = new ArrayList<>();
            fragment.lastPage = 0;
            fragment.nextPage = 1;
        }
        if (res.contacts != null) {
            for (ChatCustomerItem item : res.contacts) {
                // Without an XMPP object the presence is null, so the contact gets the status mode
                // built from null and an empty status text.
                Presence presence = MyService.xmpp != null
                        ? MyService.xmpp.getUserStatus(item.getItem_id() + "@" + GetURL.CHAT_URL()) : null;
                item.setStatusType(StatusMode.createStatusMode(presence));
                item.setStatusText(presence != null ? presence.getStatus() : "");
                // Keyed by item id, so a contact repeated across pages replaces its earlier entry;
                // groups go into a list and are not de-duplicated.
                ChatHelper.mChatList.put(item.getItem_id(), item);
            }
        }
        if (res.groups != null) {
            ChatHelper.mGroups.addAll(res.groups);
        }
        // The first reply creates the adapter; every later reply only refreshes the existing one.
        if (fragment.adapter == null) {
            fragment.setAdapterAndRefresh();
        } else {
            fragment.refreshData();
        }
    }
}
