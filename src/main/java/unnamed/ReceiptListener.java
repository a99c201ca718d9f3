/*
 * Handles XMPP delivery receipts by taking the DeliveryReceipt extension from the receipt stanza
 * and logging the sender and receipt id.
 */
package unnamed;

import android.util.Log;

import com.brideza.enterprise.xmpp.MyXMPPConnection;

import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smackx.receipts.DeliveryReceipt;
import org.jivesoftware.smackx.receipts.ReceiptReceivedListener;

public class ReceiptListener implements ReceiptReceivedListener {
    public final MyXMPPConnection connection;

    public ReceiptListener(MyXMPPConnection connection) {
        this.connection = connection;
    }

    @Override
    public void onReceiptReceived(String fromJid, String toJid, String receiptId, Stanza receipt) {
        DeliveryReceipt ext = (DeliveryReceipt) receipt.getExtension(DeliveryReceipt.ELEMENT, DeliveryReceipt.NAMESPACE);
        // A stanza without that extension is ignored; otherwise the log is written at error level.
        if (ext == null) return;
        Log.e("onReceiptReceived1", fromJid + "  =  " + ext.getId());
    }
}
