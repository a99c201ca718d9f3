/*
 * Lists a fixed set of legal documents, each with an id, a title and a link, in a list whose row
 * clicks go to LegalItemClickListener. The items are built in code when the view is created, not
 * fetched, and the listener reads them through the static getItems.
 */
package com.brideza.enterprise.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.adapter.LegalInfoListAdapter;
import com.brideza.enterprise.model.LegalInfoItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.LegalItemClickListener;

public class LegalInfoFragment extends Fragment {
	public static final String TAG = "LegalInfoFragment";

	public ListView listView;
	/**
	 * Null until loadItems runs from onCreateView, so getItems returns null before then.
	 */
	public List<LegalInfoItem> items;

	public static List<LegalInfoItem> getItems(LegalInfoFragment fragment) {
		return fragment.items;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Reuses the billing history layout, which supplies the list and a no-data frame.
		View view = inflater.inflate(R.layout.fragment_billing_history, container, false);
		try {
			bindViews(view);
			setListeners();
			loadResources();
		} catch(Exception e) {
			Global.error(e);
		}
		return view;
	}

	public final void bindViews(View view) {
		listView = (ListView) view.findViewById(R.id.list_view);

		FrameLayout noDataLayout = (FrameLayout) view.findViewById(R.id.layoutNoData);
		// The list is never empty, so the no-data frame is hidden right away.
		noDataLayout.setVisibility(View.GONE);
	}
	public final void setListeners() {
		listView.setOnItemClickListener(new LegalItemClickListener(this));
	}
	public final void loadResources() {
		loadItems();
	}

	// Load items list
	public final void loadItems() {
		// Each call builds a fresh list of five entries and a new adapter over it.
		items = new ArrayList<LegalInfoItem>();
		items.add(new LegalInfoItem(1, "Sampleco Terms of Service", "https://sampleco.example/legal#terms1"));
		items.add(new LegalInfoItem(2, "Sampleco Privacy Policy", "https://sampleco.example/legal#terms2"));
		items.add(new LegalInfoItem(3, "Sampleco Member Supplied Content Policy", "https://sampleco.example/legal#terms3"));
		items.add(new LegalInfoItem(4, "Sampleco Member-Affiliate Agreement", "https://sampleco.example/legal#terms4"));
		items.add(new LegalInfoItem(5, "Income Disclosure Statement", "https://sampleco.example/legal#terms5"));

		LegalInfoListAdapter mAdapter = new LegalInfoListAdapter(getActivity(), items);
		listView.setAdapter(mAdapter);
	}
}
