/*
 * An abstract contract for attaching suppressed throwables to another throwable, printing its
 * stack trace to a writer, and reading its suppressed throwables back.
 */
package unnamed;

import java.io.PrintWriter;

/**
 * The base class of strategy for throwable suppression.
 */
public abstract class ThrowableStrategy {

    public static final Throwable[] EMPTY_THROWABLE_ARRAY = new Throwable[0];

    public abstract void addSuppressedException(Throwable originalThrowable, Throwable suppressedException);

    public abstract void printStackTraceTo(Throwable originalThrowable, PrintWriter stream);

    public abstract Throwable[] getSuppressed(Throwable originalThrowable);
}
