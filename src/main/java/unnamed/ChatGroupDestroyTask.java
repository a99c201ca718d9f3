/*
 * Runnable that reads the group id from the holder's ChatActivity and passes it to
 * destroyGroupChat on the static MyService.xmpp instance.
 */
package unnamed;

import com.brideza.enterprise.activity.ChatActivity;
import com.brideza.enterprise.xmpp.MyService;

// Destroys the chat's group through the XMPP service
public class ChatGroupDestroyTask implements Runnable {
   public final ChatHolder holder;
   public ChatGroupDestroyTask(ChatHolder holder) {
      this.holder = holder;
   }
   @Override
   public void run() {
      // MyService.xmpp is read when run executes, so it must already be set or the call throws
      // NullPointerException.
      MyService.xmpp.destroyGroupChat(ChatActivity.getGroupId(this.holder.activity));
   }
}
