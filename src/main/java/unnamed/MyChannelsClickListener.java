/*
 * Click handler that calls MyChannelsFragment.openEditChannel with a null channel item, so the
 * editor opens without an existing channel.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.fragment.MyChannelsFragment;
import com.brideza.enterprise.model.ChannelListItem;

public class MyChannelsClickListener implements View.OnClickListener {
    public final MyChannelsFragment fragment;

    public MyChannelsClickListener(MyChannelsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MyChannelsFragment.openEditChannel(fragment, (ChannelListItem) null);
    }
}
