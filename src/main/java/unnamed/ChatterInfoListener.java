package unnamed;

import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.json.JSONGetChatterInfoRes;
import com.brideza.enterprise.xmpp.ChatHelper;
import com.brideza.enterprise.xmpp.MyService;
import com.brideza.enterprise.xmpp.StatusMode;
import com.google.gson.Gson;

/**
 * Reply to the chat account info fetched when the chat service starts: the chat token is the
 * password of the user's XMPP account, with which the connection logs in; a chat status the
 * server sends is stored.
 */
public class ChatterInfoListener implements ConnectionListener {
    public final MyService service;

    public ChatterInfoListener(MyService service) {
        this.service = service;
    }

    /**
     * Without the token the chat cannot log in; the rest of the app goes on without chat.
     */
    @Override
    public void onError(String error) {
    }

    @Override
    public void onResult(String result) {
        JSONGetChatterInfoRes res = new Gson().fromJson(result, JSONGetChatterInfoRes.class);
        if (res.chat_info == null || MyService.xmpp == null) {
            return;
        }
        // The server sends a status only when it knows one; otherwise the one set here stays.
        if (Global.isDataExist(res.chat_info.chat_status)) {
            StatusMode mode = StatusMode.available;
            for (StatusMode m : StatusMode.values()) {
                // The server sends the status either by name or by its number.
                if (m.name().equalsIgnoreCase(res.chat_info.chat_status) || String.valueOf(m.ordinal()).equals(res.chat_info.chat_status)) {
                    mode = m;
                    break;
                }
            }
            ChatHelper.setChatStatus(service, mode, res.chat_info.chat_status_text);
        }

        MyService.xmpp.loginAsync(MyService.xmpp.accountId, res.chat_info.chat_token);
    }
}
