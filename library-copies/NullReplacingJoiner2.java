/*
 * Joiner that writes nullText for null parts and passes all other parts to the wrapped joiner's
 * conversion. Both null-handling setters refuse further configuration.
 */
package unnamed;

import com.google.common.base.Joiner;

import javax.annotation.Nullable;

    public class NullReplacingJoiner2 extends Joiner {
        public final Joiner delegate;
        public final String nullText;

        public NullReplacingJoiner2(Joiner joiner, Joiner joiner2, String str) {
            super(joiner2, null);
            this.delegate = joiner;
            this.nullText = str;
        }

        @Override
        public CharSequence a(@Nullable Object object) {
            // The delegate's conversion never sees a null.
            return object == null ? this.nullText : this.delegate.a(object);
        }

        @Override
        public Joiner skipNulls() {
            // This setter and useForNull both throw, because null handling is already fixed to
            // nullText.
            throw new UnsupportedOperationException("already specified useForNull");
        }

        @Override
        public Joiner useForNull(String s) {
            throw new UnsupportedOperationException("already specified useForNull");
        }
    }
