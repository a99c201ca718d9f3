/*
 * Click handler on a contact row. It closes the row's swipe layout, then opens CardListActivity
 * with the clicked contact, serialized by Gson as JSON, in the CONTACT_INFO extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brideza.enterprise.activity.CardListActivity;
import com.brideza.enterprise.adapter.ContactsAllAdapter;
import com.daimajia.swipe.SwipeLayout;
import com.google.gson.Gson;

public class ContactCardClickListener implements View.OnClickListener {

   public final ContactsAllAdapter adapter;
   public final SwipeLayout swipeLayout;
   public final TextView txtName;

   public ContactCardClickListener(ContactsAllAdapter adapter, SwipeLayout swipeLayout, TextView txtName) {
      this.adapter = adapter;
      this.swipeLayout = swipeLayout;
      this.txtName = txtName;
   }

   @Override
   public void onClick(View v) {
      this.swipeLayout.close();
      // The adapter position comes from the name view's tag as text. A missing tag throws
      // NullPointerException, and a non-numeric one throws NumberFormatException at parseInt.
      String position = this.txtName.getTag().toString();
      // Both the Intent and startActivity use the context obtained from the adapter.
      ContactsAllAdapter.getContext(this.adapter).startActivity((new Intent(ContactsAllAdapter.getContext(this.adapter), CardListActivity.class)).putExtra("CONTACT_INFO", (new Gson()).toJson(this.adapter.getItem(Integer.parseInt(position)))));
   }

}
