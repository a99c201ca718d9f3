/*
 * Reads and writes list-typed fields of an object at raw offsets through FieldAccessHelper. Before
 * a list is appended to, it is swapped for a mutable one, and lists can be merged or frozen in
 * place. mutableListAt is the shared core: listAt and mergeLists both call it, so the field
 * replacement happens there before any append.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzfl;
import com.google.android.gms.internal.measurement.zzfv;
import com.google.android.gms.internal.measurement.zzfw;
import com.google.android.gms.internal.measurement.zzia;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MutableListFieldSchema extends ListFieldAccessor {

    /**
     * The JDK's unmodifiable-list wrapper class, captured once so that lists wrapped by
     * makeImmutable can be recognised later.
     */
    public static final Class<?> unmodifiableListClass;

    static {
        unmodifiableListClass = Collections.unmodifiableList(Collections.emptyList()).getClass();
    }

    public MutableListFieldSchema() {
        super(null);
    }

    public MutableListFieldSchema(ListSchemaMarker marker) {
        this();
    }

    /**
     * An empty list is replaced by a new list of capacity size whose kind matches the old one. An
     * unmodifiable or zzia list is copied into a list with room for its length plus size. A zzfl
     * list whose zza() is false is replaced by its zza(n) copy. Any other list is returned as is.
     * Example: an unmodifiable list of 3 with size 10 becomes an ArrayList of capacity 13. Every
     * replacement is written back to the field.
     */
    public static <L> List<L> mutableListAt(Object obj, long offset, int size) {
        List arrayList;
        List list = getListFromField(obj, offset);
        if (list.isEmpty()) {
            if (list instanceof zzfv) {
                arrayList = new zzfw(size);
            } else if ((list instanceof MutabilityMarker) && (list instanceof zzfl)) {
                arrayList = ((zzfl) list).zza(size);
            } else {
                arrayList = new ArrayList(size);
            }
            FieldAccessHelper.putObject(obj, offset, arrayList);
            return arrayList;
        }
        // isAssignableFrom also matches subclasses of the wrapper class, not just the exact class.
        if (unmodifiableListClass.isAssignableFrom(list.getClass())) {
            arrayList = new ArrayList(list.size() + size);
            arrayList.addAll(list);
            FieldAccessHelper.putObject(obj, offset, arrayList);
            return arrayList;
        } else if (list instanceof zzia) {
            arrayList = new zzfw(list.size() + size);
            arrayList.addAll((zzia) list);
            FieldAccessHelper.putObject(obj, offset, arrayList);
            return arrayList;
        } else {
            if ((list instanceof MutabilityMarker) && (list instanceof zzfl)) {
                zzfl protobufList = (zzfl) list;
                // Only when zza() is false is the list replaced; otherwise the stored list is
                // returned and appended to directly.
                if (!protobufList.zza()) {
                    arrayList = protobufList.zza(list.size() + size);
                    FieldAccessHelper.putObject(obj, offset, arrayList);
                    return arrayList;
                }
            }
            return list;
        }
    }

    public static <E> List<E> getListFromField(Object obj, long offset) {
        return (List) FieldAccessHelper.getObject(obj, offset);
    }

    @Override
    public final <L> List<L> listAt(Object obj, long offset) {
        // Asks for room for 10 more elements by default.
        return mutableListAt(obj, offset, 10);
    }

    @Override
    public final <E> void mergeLists(Object target, Object source, long offset) {
        List list = getListFromField(source, offset);
        // Making the target mutable with room for the source's size avoids regrowth during the
        // append below.
        List targetList = mutableListAt(target, offset, list.size());
        int size = targetList.size();
        int size2 = list.size();
        // Appends only when both lists hold elements. For example, target [x] with an empty source
        // stays [x].
        if (size > 0 && size2 > 0) {
            targetList.addAll(list);
        }
        // When the target was empty, the field ends up holding the source list object itself
        // rather than a copy. This overwrites the empty list that mutableListAt just stored.
        if (size > 0) {
            list = targetList;
        }
        FieldAccessHelper.putObject(target, offset, list);
    }

    /**
     * A zzfv list is replaced by its g_() result, and an already wrapped list is left alone. A
     * zzfl list gets h_() called when zza() is true, and its field is never changed. Any other
     * list is wrapped with Collections.unmodifiableList.
     */
    @Override
    public final void makeImmutable(Object obj, long offset) {
        List unmodifiableList;
        zzfl protobufList;
        List list = (List) FieldAccessHelper.getObject(obj, offset);
        if (list instanceof zzfv) {
            unmodifiableList = ((zzfv) list).g_();
        } else if (unmodifiableListClass.isAssignableFrom(list.getClass())) {
            return;
        } else {
            if ((list instanceof MutabilityMarker) && (list instanceof zzfl)) {
                protobufList = (zzfl) list;
                if (protobufList.zza()) {
                    protobufList.h_();
                    return;
                }
                return;
            }
            unmodifiableList = Collections.unmodifiableList(list);
        }
        FieldAccessHelper.putObject(obj, offset, unmodifiableList);
    }
}
