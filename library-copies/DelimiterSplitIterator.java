/*
 * Supplies the split-position hooks for a character-based splitter: b finds the next matching
 * character at or after a position, and a returns the position just past it, since each match is
 * one character long.
 */
package unnamed;

import com.google.api.client.repackaged.com.google.common.base.Splitter;

public class DelimiterSplitIterator extends Splitter.a {
    public final CharSplitter charSplitter;

    public DelimiterSplitIterator(CharSplitter charSplitter, Splitter splitter, CharSequence sequence) {
        super(splitter, sequence);
        this.charSplitter = charSplitter;
    }

    @Override
    public int a(int position) {
        return position + 1;
    }

    @Override
    public int b(int position) {
        return charSplitter.matcher.indexIn(this.c, position);
    }
}
