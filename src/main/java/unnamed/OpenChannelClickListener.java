/*
 * Launches the channel activity on the posts fragment for the channel held by the subscriptions
 * fragment. The channel travels as Gson JSON in the CHANNEL_ITEM extra, and FRAGMENT_CHANNEL names
 * the fragment to show by its tag.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.brideza.enterprise.activity.ChannelActivity;
import com.brideza.enterprise.fragment.ChannelPostsFragment;
import com.brideza.enterprise.fragment.ChannelSubsFragment;
import com.google.gson.Gson;

public class OpenChannelClickListener implements View.OnClickListener {
	
	public final ChannelSubsFragment mFragment;
	
	public OpenChannelClickListener(ChannelSubsFragment fragment) {
		mFragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		Intent i = new Intent(mFragment.getActivity(), ChannelActivity.class);
		i.putExtra("FRAGMENT_CHANNEL", ChannelPostsFragment.TAG);
		i.putExtra("CHANNEL_ITEM", new Gson().toJson(ChannelSubsFragment.getChannel(mFragment)));
		mFragment.startActivity(i);
	}
	
}
