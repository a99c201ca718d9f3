/*
 * Wraps a list and serves each list iterator straight from the wrapped list, starting at the given
 * index.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.ListIterator;

public final class DelegatingListWrapper extends Lists.a
{
    public DelegatingListWrapper(List list)
    {
        super(list);
    }

    public ListIterator listIterator(int value)
    {
        return a.listIterator(value);
    }
}
