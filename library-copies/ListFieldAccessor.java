/*
 * Abstract access to a list field stored at a given offset inside a message object: read the list,
 * freeze it, or merge a source message's list into a destination's. Two shared instances, of
 * different implementations, are created once and handed out by the static getters.
 */
package unnamed;

import java.util.List;

public abstract class ListFieldAccessor {

    public abstract <L> List<L> listAt(Object message, long offset);

    public abstract void makeImmutable(Object message, long offset);

    public abstract <L> void mergeLists(Object destination, Object source, long offset);

    public static final ListFieldAccessor unsafeAccessor = new MutableListFieldSchema(null);
    public static final ListFieldAccessor safeAccessor = new ProtoListSchemaImpl(null);

    public ListFieldAccessor() {
    }

    /**
     * The tag is ignored; this only delegates to the no-argument constructor.
     */
    public ListFieldAccessor(ListFieldAccessorTag tag) {
        this();
    }

    public static ListFieldAccessor getUnsafeAccessor() {
        return unsafeAccessor;
    }

    public static ListFieldAccessor getSafeAccessor() {
        return safeAccessor;
    }
}
