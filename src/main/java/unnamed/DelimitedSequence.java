/*
 * Stores a character sequence, a start and end index and a delimiter matcher, and serves them as a
 * sequence source through DelimitedIterator.
 */
package unnamed;

import java.util.Iterator;

public final class DelimitedSequence implements SequenceSource {
    public final CharSequence input;
    public final int startIndex;
    public final int endIndex;
    public final NextMatchFunction nextSearch;

    public DelimitedSequence(CharSequence input, int startIndex, int endIndex, DelimiterMatcher search) {
        this.input = input;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.nextSearch = search;
    }

    @Override
    public final Iterator iterator() {
        // Each call builds a new iterator over this object.
        return new DelimitedIterator(this);
    }
}
