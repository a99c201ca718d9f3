/*
 * Passes each change of the checked radio button, with the fragment, to ChatBroadcastFragment's
 * static handleCheckedChange; RadioGroup passes -1 as checkedId when the selection is cleared.
 */
package unnamed;

import android.widget.RadioGroup;

import androidx.annotation.IdRes;

import com.brideza.enterprise.fragment.ChatBroadcastFragment;

public class ChatBroadcastCheckListener implements RadioGroup.OnCheckedChangeListener
{
    public final ChatBroadcastFragment chatFragment;

    public ChatBroadcastCheckListener(ChatBroadcastFragment fragment)
    {
        chatFragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId)
    {
        ChatBroadcastFragment.handleCheckedChange(chatFragment, checkedId);
    }
}
