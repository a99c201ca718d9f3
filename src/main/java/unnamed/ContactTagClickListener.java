/*
 * On a click, closes the swipe row, reads the text view's tag as an integer index and passes it to
 * callTag on the adapter's fragment.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.brideza.enterprise.adapter.ContactsAllAdapter;
import com.daimajia.swipe.SwipeLayout;

public class ContactTagClickListener implements View.OnClickListener
{

    public final ContactsAllAdapter adapter;
    public final SwipeLayout layout;
    public final TextView textView;

    public ContactTagClickListener(ContactsAllAdapter adapterP, SwipeLayout layoutP, TextView textViewP)
    {
        this.adapter = adapterP;
        this.layout = layoutP;
        this.textView = textViewP;
    }

    @Override
    public void onClick(View view) {
        layout.close();
        // The tag must be set and must read as a decimal integer. A null tag throws
        // NullPointerException, and other text throws NumberFormatException.
        String temp = textView.getTag().toString();
        int index = Integer.parseInt(temp);
        ContactsAllAdapter.getFragment(adapter).callTag(index);
    }
}
