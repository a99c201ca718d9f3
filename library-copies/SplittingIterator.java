package unnamed;

import com.google.common.base.Splitter;

/**
 * An iterator that applies a Splitter to a sequence of characters.
 */
public class SplittingIterator extends Splitter.a {
    public final LimitedSplitterFactory ls;

    public SplittingIterator(LimitedSplitterFactory ls, Splitter splitter, CharSequence toSplit) {
        super(splitter, toSplit);
        this.ls = ls;
    }

    @Override
    public int a(int index) {
        return index;
    }

    @Override
    public int b(int index) {
        // Returns index + ls.limit, or -1 once that reaches this.c.length(). For example, limit 3
        // and length 7 give 3, then 6, then -1.
        int next = index + ls.limit;
        return (next >= this.c.length()) ? -1 : next;
    }
}
