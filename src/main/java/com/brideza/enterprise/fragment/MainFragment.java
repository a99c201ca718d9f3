/*
 * Runs the home screen: a looping pager of the user's cards with a circle indicator, a search
 * action in the options menu, and a one-time tooltip after the tutorial. Cards are held in the
 * static mCards, shared by every instance and by the static helpers; when it is empty loadCards
 * fetches them and MainCardsConnectionListener takes the response. setupPager builds the pages
 * from getCardsList, which numbers the cards that have an id and may append one blank card that
 * becomes the add-card page. mDataSize records the list size at the last pager build, and onResume
 * rebuilds the pager when that size has changed.
 */
package com.brideza.enterprise.fragment;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.GetURL;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.activity.MainActivity;
import com.brideza.enterprise.connection.TaskConnectionHttp;
import com.brideza.enterprise.design.LoopViewPager;
import com.brideza.enterprise.json.JSONGetList;
import com.brideza.enterprise.model.CardsItem;
import com.google.gson.Gson;

import it.sephiroth.android.library.tooltip.Tooltip;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import unnamed.CardsPageChangeListener;
import unnamed.MainCardsConnectionListener;
import unnamed.MainSearchListener;
import unnamed.RestartXmppClickListener;

public class MainFragment extends Fragment {
	public static final String TAG = "MainFragment";
	
	/**
	 * Static and mutable: getCardsList compares against it when deciding whether to append the
	 * add-card page.
	 */
	public static int MAX_CARDS = 10;
	public static boolean IS_CORPORATE = false;
	public LoopViewPager viewPager;
	public ViewPager.OnPageChangeListener pageChangeListener = new CardsPageChangeListener(this);
	public CardsPagerAdapter cardsAdapter;
	/**
	 * Starts at -1, which never equals a list size, so the first onResume builds the pager unless
	 * loadResources already did.
	 */
	public int mDataSize = -1;
	public CircleIndicator indicator;
	public FrameLayout errorLayout, noDataLayout;
	public TextView noDataText;

	/**
	 * Static, so the cards outlive the fragment and are shared with getCardPosition, getCardsList
	 * and the listeners.
	 */
	public static List<CardsItem> mCards = new ArrayList<CardsItem>();
	public View tutorialView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Initialize Menu
		setHasOptionsMenu(true);	
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_main, container, false);
		try {
			bindViews(view);
			setListeners();
			loadResources();
		} catch(Exception e) {
			Global.error(e);
		}
		return view;
	}
	
	/**
	 * Colours the search field text, hint and clear button, then hands queries to
	 * MainSearchListener together with the menu item and view. A missing action view skips this
	 * styling.
	 */
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.menu_main, menu);
		try {
			final MenuItem myActionMenuItem = menu.findItem( R.id.action_search);
			SearchView searchView = (SearchView) MenuItemCompat.getActionView(myActionMenuItem);
			if(searchView != null) {
				searchView.setQueryHint(getString(R.string.search_));
				EditText editText = searchView.findViewById(R.id.search_src_text);
				editText.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_dark));
				editText.setHintTextColor(ContextCompat.getColor(getActivity(), R.color.grey));
				ImageView clearButton = (ImageView)searchView.findViewById(R.id.search_close_btn);
				clearButton.setColorFilter(ContextCompat.getColor(getActivity(), R.color.color_dark));

				searchView.setOnQueryTextListener(new MainSearchListener(this, myActionMenuItem, searchView));
			}
		} catch(Exception e) {
			Global.error(e);
		}
		super.onCreateOptionsMenu(menu, inflater);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Returning true consumes the search item here, since the action view handles the search
		// itself.
		if (item.getItemId() == R.id.action_search) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	// Bind Views from XML layout
	public final void bindViews(View view) {
		viewPager = (LoopViewPager) view.findViewById(R.id.view_pager);
		indicator = (CircleIndicator) view.findViewById(R.id.circle_indicator);
		
		errorLayout = (FrameLayout) view.findViewById(R.id.layout_error);
		errorLayout.setVisibility(View.GONE);

		noDataLayout = (FrameLayout) view.findViewById(R.id.layoutNoData);
		noDataText = (TextView) view.findViewById(R.id.txtNoData);
		
		tutorialView = view.findViewById(R.id.tutViewMain);
	}
	// Bind Listeners from XML layout
	public final void setListeners() {
		// Tapping the no-data area goes to RestartXmppClickListener.
		noDataLayout.setOnClickListener(new RestartXmppClickListener(this));
		viewPager.addOnPageChangeListener(pageChangeListener);
	}
	public final void setupPager() {
		List<CardsItem> cardsItems = getCardsList(true);
		cardsAdapter = new CardsPagerAdapter(getChildFragmentManager(), cardsItems);
        viewPager.setAdapter(cardsAdapter);

		indicator.setViewPager(viewPager);
		// Records the size of mCards, not of the padded page list, so onResume can compare it with
		// mCards directly.
		mDataSize = mCards.size();
	}
	public final void loadResources() {
		// An empty cache triggers a server load; otherwise the cached cards are shown with no
		// request.
		if(mCards.size() == 0) {
			loadCards();
		} else {
			setupPager();
		}
		Bundle extras = getActivity().getIntent().getExtras();
		if(extras != null) {
			if(extras.containsKey("IS_FROM_TUTORIAL")) {
				boolean isFromTutorial = extras.getBoolean("IS_FROM_TUTORIAL");
				if(isFromTutorial) {
					Global.isRefreshContacts = true;

					// Initialize tooltip
					DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
					// Shown only when the launching intent has IS_FROM_TUTORIAL true. Existing
					// tooltips are removed first; the new one closes on any touch and is 240
					// pixels narrower than the screen (e.g. 840 on a 1080-pixel-wide display).
					Tooltip.removeAll(getActivity());
					Tooltip.make(getActivity(),
							new Tooltip.Builder()
									.anchor(tutorialView, Tooltip.Gravity.TOP)
									.closePolicy(Tooltip.ClosePolicy.TOUCH_ANYWHERE_CONSUME, 0L)
									.text("<br><big><big><font color='#081D3A'>Congrats!</font></big></big><br><br><font color='#49494B'>You have completed the Tutorial. Visit our Help Center in the Main Menu if you have additional questions or wish to submit feedback. Happy sharing!</font><br>")
									.withArrow(false)
									.withOverlay(false)
									.maxWidth(displayMetrics.widthPixels - 240)
									.floatingAnimation(Tooltip.AnimationBuilder.DEFAULT)
									.withStyleId(R.style.ToolTipCustomCenter)
									.build()
					).show();
				}
			}
		}
	}
	/**
	 * Pages are fragments built from the padded card list: a card with an id gets its own view
	 * fragment, a blank card gets the add-card fragment.
	 */
	private class CardsPagerAdapter extends FragmentStatePagerAdapter {
        public List<CardsItem> cards;

        public CardsPagerAdapter(FragmentManager mgr, List<CardsItem> cards) {
        	super(mgr);
            this.cards = cards;
        }
        /**
         * POSITION_NONE makes the pager recreate every page when the data set changes, rather than
         * keeping old card fragments.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
        @Override
        public Fragment getItem(int pos) {
        	// Folds any position, including a negative one from the looping pager, into range:
        	// with 3 cards, -1 becomes (3 + -1) % 3 = 2 and 4 becomes (3 + 1) % 3 = 1.
        	pos = (cards.size() + pos % cards.size()) % cards.size();
        	if(Global.isDataExist(cards.get(pos).card_id)) {
        		return VBCViewFragment.newInstance(cards.get(pos));
        	} else {
        		return new VBCViewAddFragment();
        	}
        }
        @Override
        public int getCount() {
            return cards.size();
        }
    }
	// Static accessors for the listeners
	public static void callLoadCards(MainFragment fragment) {
		fragment.loadCards();
	}
	public static LoopViewPager getViewPager(MainFragment fragment) {
		return fragment.viewPager;
	}
	public static void callSetupPager(MainFragment fragment) {
		fragment.setupPager();
	}
	public static FrameLayout getErrorLayout(MainFragment fragment) {
		return fragment.errorLayout;
	}
	public static CircleIndicator getIndicator(MainFragment fragment) {
		return fragment.indicator;
	}
	public static TextView getNoDataText(MainFragment fragment) {
		return fragment.noDataText;
	}
	// Load Cards
	public final void loadCards() {
		// Hides the error layout and shows the pager and indicator before the request, so a retry
		// clears an earlier error state. Asks for page 1 of 20 cards ordered by date with order_up
		// "0".
		try {
			errorLayout.setVisibility(View.GONE);
			viewPager.setVisibility(View.VISIBLE);
			indicator.setVisibility(View.VISIBLE);
			
			JSONGetList searchItem = new JSONGetList();
			searchItem.order = "date";
			searchItem.order_up = "0";
			searchItem.filter = "";
			searchItem.filter_type = "all";
			searchItem.page = 1;
			searchItem.page_size = 20;
			String dataSend = new Gson().toJson(searchItem);
			TaskConnectionHttp connect = new TaskConnectionHttp(getActivity(), GetURL.URL_CARD_LIST(), getString(R.string.msg_loading_please_wait));
			connect.setListener(new MainCardsConnectionListener(this));
			connect.sendPost(dataSend);
		} catch (Exception e) {
			Global.error(e);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// Rebuilds the pager only when mCards has changed size since the last build.
		if(mDataSize == mCards.size()) {
			
		} else {
			setupPager();	
		}
		// When the home tab is selected and there are more than 10 numbered cards, the activity
		// switches to the cards tab.
		if(((MainActivity)getActivity()).selectedFragment instanceof MainFragment) {
			int cardsSize = MainFragment.getCardsList(false).size();
			if(cardsSize != 0 && cardsSize > 10) {
				((MainActivity)getActivity()).tabHostListener.onTabChanged("tab_cards");
			}
		}
	}
	
	/**
	 * Returns the index of the first card whose id matches, and 0 when none matches or the list is
	 * empty.
	 */
	public static int getCardPosition(String cardId) {
		int position = 0;
		for(int i=0; i<mCards.size(); i++) {
			if(mCards.get(i).card_id.equals(cardId)) {
				position = i;
				break;
			}
		}

		return position;
	}
	/**
	 * Works on a copy of the list but calls setCardNum on the shared card objects. Cards without
	 * an id are dropped and the rest are numbered from 1: [A, blank, B] gives A=1 and B=2. With
	 * isAddVBC, one blank card is appended while the count is below MAX_CARDS for corporate users
	 * or below MAX_CARDS+1 otherwise; with MAX_CARDS at 10, 10 cards get no add page for corporate
	 * users but do get one for others.
	 */
	public static List<CardsItem> getCardsList(boolean isAddVBC) {
		List<CardsItem> items = new ArrayList<CardsItem>();
		List<CardsItem> cards = new ArrayList<CardsItem>(MainFragment.mCards);
		int cardNum = 1;
		for (CardsItem item : cards) {
			if(Global.isDataExist(item.card_id)) {
				item.setCardNum(cardNum);
				items.add(item);
				cardNum++;
			}
		}
		
		// Add new VBC
		if(isAddVBC) {
			if(MainFragment.IS_CORPORATE) {
				if(items.size() < MainFragment.MAX_CARDS) {
					items.add(new CardsItem());
				}
			} else {
				if(items.size() < MainFragment.MAX_CARDS+1) {
					items.add(new CardsItem());
				}
			}
		}
		
		return items;
	}
}
