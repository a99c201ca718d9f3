/*
 * Opens MoreViewActivity on the QR scan result fragment for the tapped QR list item, passing that
 * item as JSON.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brideza.enterprise.activity.MoreViewActivity;
import com.brideza.enterprise.fragment.QRDexFragment;
import com.brideza.enterprise.fragment.QRScanResultFragment;
import com.google.gson.Gson;

public class QRItemClickListener implements AdapterView.OnItemClickListener {
    public final QRDexFragment fragment;

    public QRItemClickListener(QRDexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
        Intent intent = new Intent(fragment.getActivity(), MoreViewActivity.class);
        intent.putExtra("FRAGMENT_SHOW_MORE", QRScanResultFragment.TAG);
        // The item at the clicked position is turned into JSON with Gson, so list positions must
        // match the indices of getCardItems.
        intent.putExtra("CARD_ITEM", new Gson().toJson(QRDexFragment.getCardItems(fragment).get(position)));
        // Started for a result with request code 2001, which the fragment's result handling has to
        // match.
        fragment.startActivityForResult(intent, 2001);
    }
}
