/*
 * Reads, grows, merges and freezes list fields that are stored at a raw offset inside message
 * objects. FieldAccessHelper gets and puts the field. listAt and mergeLists may replace the stored
 * list with a new one from zza(int) when zza() is false, and then write it back at the same
 * offset.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzfl;

import java.util.List;

public final class ProtoListSchemaImpl extends ListFieldAccessor {

    public ProtoListSchemaImpl() {
        super(null);
    }

    public ProtoListSchemaImpl(ListFieldAccessorMarker marker) {
        this();
    }

    public static <E> zzfl<E> getList(Object message, long offset) {
        return (zzfl<E>)FieldAccessHelper.getObject(message, offset);
    }

    @Override
    public final <L> List<L> listAt(Object message, long offset) {
        zzfl<Object> list = getList(message, offset);
        if (!list.zza()) {
            int size = list.size();
            // The argument is 10 for an empty list and otherwise double the size. For example,
            // four elements give 8.
            list = list.zza(size == 0 ? 10 : size << 1);
            // The write-back makes later reads at this offset return the replacement list instead
            // of the old one.
            FieldAccessHelper.putObject(message, offset, (Object)list);
        }
        return (List<L>) list;
    }

    @Override
    public final <E> void mergeLists(Object message, Object other, long offset) {
        zzfl<E> list = getList(message, offset);
        zzfl<E> otherList = getList(other, offset);
        int size = list.size();
        int otherSize = otherList.size();

        // Elements are appended only when both lists have elements. For example, sizes 3 and 2
        // pass 5 to zza before otherList is appended.
        if (size > 0 && otherSize > 0) {
            if (!list.zza()) {
                list = list.zza(size + otherSize);
            }
            list.addAll(otherList);
        }

        // An empty target list is simply replaced by the other list.
        if (size > 0) {
            otherList = list;
        }

        // When the target is empty, the other message's list object itself is stored here, so both
        // messages then refer to the same list.
        FieldAccessHelper.putObject(message, offset, otherList);
    }

    @Override
    public final void makeImmutable(Object message, long offset) {
        getList(message, offset).h_();
    }
}
