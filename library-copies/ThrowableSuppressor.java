/*
 * Records suppressed throwables in a SuppressedExceptionMap held by this handler, keyed by the
 * throwable that suppresses them.
 */
package unnamed;

public final class ThrowableSuppressor extends ThrowableHandler {
    public final SuppressedExceptionMap suppressedMap = new SuppressedExceptionMap();

    @Override
    public final void addSuppressed(Throwable t, Throwable suppressed) {
        // Self-suppression is checked first, so if both arguments are null then suppressed == t
        // holds and IllegalArgumentException is thrown instead of NullPointerException.
        if (suppressed == t) {
            throw new IllegalArgumentException(
                    "Self suppression is not allowed.", suppressed);
        }
        if (suppressed == null) {
            throw new NullPointerException("The suppressed exception cannot be null.");
        }
        suppressedMap.suppressedListFor(t, true).add(suppressed);
    }
}
