/*
 * Runnable that, when run, triggers the AddNewContact activity's back-press handling.
 */
package unnamed;

import com.brideza.enterprise.activity.AddNewContact;

public class BackPressRunnable implements Runnable {
	public final AddNewContact contact;

	public BackPressRunnable(AddNewContact contact) {
		this.contact = contact;
	}

	@Override public void run() {
		contact.onBackPressed();
	}
}
