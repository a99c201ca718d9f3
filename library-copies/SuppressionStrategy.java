/*
 * Abstract hook for attaching a suppressed throwable to a target; EMPTY_THROWABLES is a shared
 * zero-length array.
 */
package unnamed;

public abstract class SuppressionStrategy {
    public static final Throwable[] EMPTY_THROWABLES = new Throwable[0];

    public abstract void addSuppressed(Throwable target, Throwable suppressed);
}
