/*
 * Receives the broadcast-message dialog's callback and ignores it: the message is dropped and the
 * stored fragment is never read, so confirming changes nothing.
 */
package unnamed;

import com.brideza.enterprise.dialogs.DialogBroadcastMsg;
import com.brideza.enterprise.fragment.MyChannelsFragment;

public class MyChannelsBroadcastClickListener implements DialogBroadcastMsg.clickListener {

    public final MyChannelsFragment fragment;

    public MyChannelsBroadcastClickListener(MyChannelsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void buttonClicked(String msg) {
        // Nothing to do
    }
}
