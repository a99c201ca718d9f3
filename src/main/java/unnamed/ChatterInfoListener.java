package unnamed;

import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.json.JSONGetChatterInfoRes;
import com.brideza.enterprise.xmpp.ChatHelper;
import com.brideza.enterprise.xmpp.MyService;
import com.brideza.enterprise.xmpp.StatusMode;
import com.google.gson.Gson;

/**
 * Reply to the chat account info fetched when the chat service starts: the chat token is the
 * password of the user's XMPP account, the saved chat status is stored, and the XMPP connection
 * is opened (it logs in once connected).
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
        MyService.xmpp.password = res.chat_info.chat_token;

        StatusMode mode = StatusMode.available;
        for (StatusMode m : StatusMode.values()) {
            // The server sends the status either by name or by its number.
            if (m.name().equalsIgnoreCase(res.chat_info.chat_status) || String.valueOf(m.ordinal()).equals(res.chat_info.chat_status)) {
                mode = m;
                break;
            }
        }
        ChatHelper.setChatStatus(service, mode, res.chat_info.chat_status_text);

        MyService.xmpp.connectInBackground();
    }
}
