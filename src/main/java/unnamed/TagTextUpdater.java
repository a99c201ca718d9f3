/*
 * Deferred search step for DialogCreateTag. When run, it searches contacts for the captured text
 * and stores that text as the new filter, unless it already equals the current filter.
 */
package unnamed;

import com.brideza.enterprise.dialogs.DialogCreateTag;

public class TagTextUpdater implements Runnable {

    public final CreateTagChipsListener holder;
    public final CharSequence text;

    public TagTextUpdater(CreateTagChipsListener holder, CharSequence text) {
        this.holder = holder;
        this.text = text;
    }

    @Override
    public void run() {
        String pendingSearch = text.toString();

        String filter = DialogCreateTag.getSearchFilter(holder.tagDialog);
        // Skipping text equal to the current filter avoids running the same contact search twice
        // in a row.
        if (!filter.equals(pendingSearch)) {
            DialogCreateTag.searchContactsFor(holder.tagDialog, pendingSearch);
            DialogCreateTag.setSearchFilter(holder.tagDialog, pendingSearch);
        }

    }
}
