/*
 * A deferred search task. When run, it fetches channels for the captured query into the holder's
 * fragment, passing true and 1 as the other arguments.
 */
package unnamed;

import com.brideza.enterprise.fragment.ChannelSearchFragment;

public class ChannelSearchRunnable implements Runnable {

    public final ChannelSearchHolder owner;
    public final String query;

    public ChannelSearchRunnable(ChannelSearchHolder owner, String query) {
        this.owner = owner;
        this.query = query;
    }

    @Override
    public void run() {
        ChannelSearchFragment.fetchChannels(this.owner.fragment, true, 1, this.query);
    }
}
