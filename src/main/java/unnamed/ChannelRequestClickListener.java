package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.brideza.enterprise.R;
import com.brideza.enterprise.dialogs.BottomDialogChannelMore;
import com.brideza.enterprise.dialogs.DialogConfirm;

public class ChannelRequestClickListener implements View.OnClickListener {
    public final BottomDialogChannelMore dialog;

    public ChannelRequestClickListener(BottomDialogChannelMore dialog){
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        DialogConfirm confirm;
        // The status string picks the dialog: "1" unsubscribes, "4" declines a request, "8"
        // cancels one. Any other value builds nothing, and a null status throws
        // NullPointerException in a string switch.
        switch (BottomDialogChannelMore.getChannelItem(this.dialog).getIs_connect()){
            case "1":
                // Each case builds a fresh dialog on the host activity with the channel name as
                // message. Only title, yes text and yes listener differ.
                confirm = new DialogConfirm((FragmentActivity) BottomDialogChannelMore.getActivity(this.dialog));
                confirm.setTitleText(R.string.unsubscribe);
                confirm.setMessageText(BottomDialogChannelMore.getChannelItem(this.dialog).getChannel_name());
                confirm.setYesText(R.string.confirm);
                confirm.setYesClickListener(new ChannelMoreConfirmListener(this));
                confirm.setNoText(R.string.cancel);
                break;
            case "4":
                confirm = new DialogConfirm((FragmentActivity) BottomDialogChannelMore.getActivity(this.dialog));
                confirm.setTitleText(R.string.msg_confirm_decline_channel_request);
                confirm.setMessageText(BottomDialogChannelMore.getChannelItem(this.dialog).getChannel_name());
                // Decline gets its own yes text; the other two cases use the confirm text.
                confirm.setYesText(R.string.decline);
                confirm.setYesClickListener(new ChannelDeclineConfirmListener(this));
                confirm.setNoText(R.string.cancel);
                break;
            case "8":
                confirm = new DialogConfirm((FragmentActivity) BottomDialogChannelMore.getActivity(this.dialog));
                confirm.setTitleText(R.string.cancel_request);
                confirm.setMessageText(BottomDialogChannelMore.getChannelItem(this.dialog).getChannel_name());
                confirm.setYesText(R.string.confirm);
                confirm.setYesClickListener(new ChannelMoreDialogListener(this));
                confirm.setNoText(R.string.cancel);
                break;
        }
    }
}
