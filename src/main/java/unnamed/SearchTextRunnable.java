package unnamed;

import com.brideza.enterprise.dialogs.DialogSelectTag;

/**
 * Applies typed search text to the tag dialog. It loads tags for the text and then stores it as
 * the filter. When the text already equals the current filter it skips both, so repeated runs with
 * unchanged text don't reload.
 */
public class SearchTextRunnable implements Runnable {
    public final TagChipsListener owner;
    public final CharSequence text;

    public SearchTextRunnable(TagChipsListener tagChipsListener, CharSequence charSequence) {
        this.owner = tagChipsListener;
        this.text = charSequence;
    }

    @Override
    public void run() {
        String query = this.text.toString();
        if (!DialogSelectTag.getFilter(this.owner.tagDialog).equals(query)) {
            // Loading comes before setFilter, so the filter changes only after loadTagsOf returns
            // without throwing.
            DialogSelectTag.loadTagsOf(this.owner.tagDialog, query);
            DialogSelectTag.setFilter(this.owner.tagDialog, query);
        }
    }
}
