/*
 * Builds on another Joiner, writing a fixed text for null parts and rejecting any further
 * null-handling setup.
 */
package unnamed;

import com.google.api.client.repackaged.com.google.common.base.Joiner;

import javax.annotation.Nullable;

/**
 * A Joiner that substitutes the given text for null parts.
 */
public class NullReplacingJoiner extends Joiner  {

    public final Joiner baseJoiner;
    public final String nullText;

    public NullReplacingJoiner(Joiner basejoiner, final Joiner expr, final String nullText) {
        super(expr, null);
        baseJoiner = basejoiner;
        this.nullText = nullText;
    }

    @Override
    public CharSequence a(@Nullable Object obj) {
        // Non-null parts are converted by baseJoiner, not by this object.
        return obj == null ? nullText : baseJoiner.a(obj);
    }

    @Override
    public Joiner skipNulls() {
        // Null handling is fixed when the object is built, so both skipNulls and useForNull throw
        // instead of returning a reconfigured joiner.
        throw new UnsupportedOperationException("already specified useForNull");
    }

    @Override
    public Joiner useForNull(String digit) {
        throw new UnsupportedOperationException("already specified useForNull");
    }

}
