/*
 * On click, stops and then starts the messaging service through the host MainActivity, then
 * reloads the fragment's cards. The host must be a MainActivity, or the casts throw
 * ClassCastException.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.activity.MainActivity;
import com.brideza.enterprise.fragment.MainFragment;

public class RestartXmppClickListener implements View.OnClickListener {
	
	public final MainFragment mFragment;
	
	public RestartXmppClickListener(MainFragment fragment) {
		mFragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		((MainActivity) mFragment.getActivity()).stopXmppService();
    	((MainActivity) mFragment.getActivity()).startXmppService();
    	MainFragment.callLoadCards(mFragment);
	}
	
}
