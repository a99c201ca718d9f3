/*
 * A Guava Function that ignores its input and returns consecutive integers from zero, so the first
 * three calls give 0, 1 and 2; the atomic counter keeps the numbers distinct across threads.
 */
package unnamed;

import com.google.common.base.Function;
import com.google.common.collect.Ordering;

import java.util.concurrent.atomic.AtomicInteger;

public class CounterFunction implements Function<Object, Integer> {
    public final AtomicInteger counter;
    public final Ordering.a ordering;

    public CounterFunction(Ordering.a ordering) {
        this.ordering = ordering;
        counter = new AtomicInteger(0);
    }

    @Override
    public Integer apply(Object input) {
        return counter.getAndIncrement();
    }
}
