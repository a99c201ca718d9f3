/*
 * Each call to iterator() returns what EmptyIterators.emptyIterator() gives.
 */
package unnamed;

import java.util.Iterator;

public final class ObjectIterable implements Iterable<Object> {

    @Override
    public final Iterator<Object> iterator() {
        return EmptyIterators.emptyIterator();
    }
}
