/*
 * Search listener for the main fragment. Text changes are left to default handling. A submitted
 * query may start MoreViewActivity with the DiscoverFragment tag and the query as extras, and then
 * the search box is collapsed and cleared.
 */
package unnamed;

import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;

import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.activity.MoreViewActivity;
import com.brideza.enterprise.fragment.DiscoverFragment;
import com.brideza.enterprise.fragment.MainFragment;

public class MainSearchListener implements SearchView.OnQueryTextListener {
	public final MainFragment fragment;
	public final MenuItem menuItem;
	public final SearchView searchView;

	public MainSearchListener(MainFragment mainFragment, MenuItem menuItem2, SearchView searchView2) {
		fragment = mainFragment;
		menuItem = menuItem2;
		searchView = searchView2;
	}

	@Override
	public boolean onQueryTextChange(String str) {
		return false;
	}

	@Override
	public boolean onQueryTextSubmit(String str) {
		// The activity starts only when Global.isNot1QR holds for the fragment's activity, while
		// the collapse and clear below run in either case.
		if (Global.isNot1QR(fragment.getActivity())) {
			Intent intent = new Intent(fragment.getActivity(), MoreViewActivity.class);
			intent.putExtra("FRAGMENT_SHOW_MORE", DiscoverFragment.TAG);
			intent.putExtra("SEARCH_WORD", str);
			fragment.startActivity(intent);
		}
		menuItem.collapseActionView();
		searchView.setQuery("", false);
		// Returning false leaves the submit to the SearchView's default handling as well.
		return false;
	}
}
