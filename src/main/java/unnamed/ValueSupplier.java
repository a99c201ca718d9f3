/*
 * Generic supplier that takes no arguments; each call to get produces a value of type V.
 */
package unnamed;

public interface ValueSupplier<V> {
    V get();
}
