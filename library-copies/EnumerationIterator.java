/*
 * Adapts an Enumeration to a Guava UnmodifiableIterator, forwarding hasNext and next one to one;
 * remove is inherited and throws, so elements can only be read.
 */
package unnamed;

import com.google.common.collect.UnmodifiableIterator;

import java.util.Enumeration;

/**
 * An iterator over an enumeration.
 *
 */
public final class EnumerationIterator extends UnmodifiableIterator {
    public final Enumeration enumeration;

    public EnumerationIterator(Enumeration enumeration) {
        this.enumeration = enumeration;
    }

    public boolean hasNext() {
        return enumeration.hasMoreElements();
    }

    /**
     * Once the enumeration is used up, nextElement throws NoSuchElementException.
     */
    @Override
    public Object next() {
        return enumeration.nextElement();
    }
}
