/*
 * Holds two shared instances, built once when the class loads, each a subclass that implements
 * both abstract writes. getUnsafe and getSafe hand back the same object on every call.
 */
package unnamed;

public abstract class FieldAccessor {

    public static final FieldAccessor unsafeImpl;

    public static final FieldAccessor safeImpl;

    static {
        unsafeImpl = new UnsafeFieldAccessor(null);

        safeImpl = new SafeFieldAccessor(null);
    }

    public FieldAccessor() {
    }

    /**
     * The token is ignored, which lets the static block build both subclasses with null.
     */
    public FieldAccessor(AccessorToken token) {
        this();
    }

    public static FieldAccessor getUnsafe() {
        return unsafeImpl;
    }

    public static FieldAccessor getSafe() {
        return safeImpl;
    }

    public abstract <L> void putObject(Object target, Object value, long offset);

    public abstract void putLong(Object target, long value);
}
