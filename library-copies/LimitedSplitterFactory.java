/*
 * Splitter strategy that stores a limit and, for each input, creates a SplittingIterator from
 * itself, the splitter and the text.
 */
package unnamed;

import com.google.common.base.Splitter;

public final class LimitedSplitterFactory implements Splitter.b {
    public final int limit;

    public LimitedSplitterFactory(int limit) {
        this.limit = limit;
    }

    @Override
    public Splitter.a a(Splitter splitter, CharSequence charSequence) {
        return new SplittingIterator(this, splitter, charSequence);
    }
}
