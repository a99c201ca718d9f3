/*
 * Stores field values in an ArraySortedMap keyed by zzey descriptors and supports what a protocol
 * message needs on them: type-checked setting, merging, cloning, initialization checks and
 * serialized-size computation. Values enter through setField, which checks each element with
 * verifyType, or through mergeFromField, which copies mutable values with cloneIfMutable. Every
 * read loop walks the map's array entries first and then its overflow entries. makeImmutable
 * passes the freeze on to the map once, and a stored zzfp value makes the iterators wrap their
 * results in IteratorWrapper.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzdu;
import com.google.android.gms.internal.measurement.zzen;
import com.google.android.gms.internal.measurement.zzey;
import com.google.android.gms.internal.measurement.zzff;
import com.google.android.gms.internal.measurement.zzfi;
import com.google.android.gms.internal.measurement.zzfp;
import com.google.android.gms.internal.measurement.zzgo;
import com.google.android.gms.internal.measurement.zzgt;
import com.google.android.gms.internal.measurement.zzim;
import com.google.android.gms.internal.measurement.zzip;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class FieldSet<T extends zzey<T>> {
    /**
     * Shared empty set returned by emptySet; it is built over a zero-capacity map and made
     * immutable, so every caller gets this same instance.
     */
    public static final FieldSet DEFAULT_INSTANCE = new FieldSet(true);
    public final ArraySortedMap<T, Object> fields;
    /**
     * Becomes true on the first makeImmutable call, after which later calls return early.
     */
    public boolean immutable;
    /**
     * Set by setField when it stores a zzfp value, or copied by clone; the iterators read it to
     * decide whether to wrap entries.
     */
    public boolean hasLazyField;

    /**
     * A mutable set whose map starts with capacity 16.
     */
    public FieldSet() {
        this.fields = ArraySortedMap.createWithCapacity(16);
    }


    /**
     * The given map is frozen at once, so a set built this way is immutable from the start.
     */
    public FieldSet(ArraySortedMap<T, Object> fields) {
        this.fields = fields;
        makeImmutable();
    }

    /**
     * The boolean is not read: true or false gives the same immutable set over a zero-capacity
     * map, and the second makeImmutable returns early because the flag is already true.
     */
    public FieldSet(boolean empty) {
        this(ArraySortedMap.createWithCapacity(0));
        makeImmutable();
    }

    public static <T extends zzey<T>> FieldSet<T> emptySet() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Copies values that could be changed through a shared reference: a zzgt is replaced by its
     * zza() result and a byte[] by a new array with the same contents, for example a 3-byte array
     * comes back as a separate 3-byte array. Any other object, null included, is returned as is.
     */
    public static Object cloneIfMutable(Object obj) {
        if (obj instanceof zzgt) {
            return ((zzgt) obj).zza();
        }
        if (!(obj instanceof byte[])) {
            return obj;
        }
        byte[] bArr = (byte[]) obj;
        byte[] bArr2 = new byte[bArr.length];
        System.arraycopy(bArr, 0, bArr2, 0, bArr.length);
        return bArr2;
    }

    /**
     * Returns the stored value unchanged unless it is a zzfp.
     */
    public final Object getField(T descriptor) {
        Object obj = this.fields.get(descriptor);
        if (!(obj instanceof zzfp)) {
            return obj;
        }
        // Lazy values are not resolved here; this always throws.
        zzfp.zza();
        throw null;
    }

    /**
     * With a stored zzfp value the entries pass through IteratorWrapper; otherwise the map's own
     * entry iterator is returned.
     */
    public final Iterator<Map.Entry<T, Object>> iterator() {
        if (this.hasLazyField) {
            return new IteratorWrapper<>(this.fields.entrySet().iterator());
        }
        return this.fields.entrySet().iterator();
    }

    /**
     * Makes the same choice as iterator(), over the map's key set.
     */
    public final Iterator<Map.Entry<T, Object>> keySetIterator() {
        if (this.hasLazyField) {
            return new IteratorWrapper<>(this.fields.getKeySet().iterator());
        }
        return this.fields.getKeySet().iterator();
    }

    public final void makeImmutable() {
        if (this.immutable) {
            return;
        }
        this.fields.makeImmutable();
        this.immutable = true;
    }

    public final boolean isImmutable() {
        return this.immutable;
    }

    /**
     * Two sets are equal when their maps are equal; the immutable and hasLazyField flags are not
     * compared.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FieldSet)) {
            return false;
        }
        return this.fields.equals(((FieldSet) obj).fields);
    }

    @Override
    public final int hashCode() {
        // Derived from the map alone, so equal sets give equal hashes.
        return this.fields.hashCode();
    }

    /**
     * Checks the array part first, then the overflow entries, and stops at the first entry that
     * fails; an empty set counts as initialized.
     */
    public final boolean isInitialized() {
        for (int i = 0; i < this.fields.getNumArrayEntries(); i++) {
            if (!isInitialized(this.fields.getArrayEntryAt(i))) {
                return false;
            }
        }
        for (Map.Entry<T, Object> entry : this.fields.getOverflowEntries()) {
            if (!isInitialized(entry)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Only entries whose key reports zzip.MESSAGE from zzc() can fail. A single value must be a
     * zzgo whose zzbk() is true, or a zzfp, which is accepted without checking; any other type
     * throws IllegalArgumentException. When zzd() is true the value is cast to a List and every
     * element's zzbk() must be true, so an empty list passes.
     */
    public static <T extends zzey<T>> boolean isInitialized(Map.Entry<T, Object> entry) {
        zzey key = entry.getKey();
        if (key.zzc() != zzip.MESSAGE) {
            return true;
        }
        if (!key.zzd()) {
            Object value = entry.getValue();
            if (value instanceof zzgo) {
                return ((zzgo) value).zzbk();
            }
            if (value instanceof zzfp) {
                return true;
            }
            throw new IllegalArgumentException("Wrong object type used with protocol message reflection.");
        } else {
            for (zzgo element : (List<zzgo>) (List) entry.getValue()) {
                if (!element.zzbk()) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Merges each entry of the other set into this one, array part first, then overflow; the other
     * set is only read.
     */
    public final void mergeFrom(FieldSet<T> fieldSet) {
        for (int i = 0; i < fieldSet.fields.getNumArrayEntries(); i++) {
            mergeFromField(fieldSet.fields.getArrayEntryAt(i));
        }
        for (Map.Entry<T, Object> entry : fieldSet.fields.getOverflowEntries()) {
            mergeFromField(entry);
        }
    }

    /**
     * The rule depends on the descriptor: for a zzd() key the incoming elements are cloned and
     * appended to the stored list, for example [a] merged with [b, c] gives [a, b, c]; a single
     * message value is stored as a clone when absent and otherwise combined with the stored one
     * through key.zza; any other value overwrites with a clone.
     */
    public final void mergeFromField(Map.Entry<T, Object> entry) {
        zzey key = entry.getKey();
        Object value = entry.getValue();
        if (value instanceof zzfp) {
            // Lazy values are not resolved here; this always throws.
            zzfp.zza();
            throw null;
        }
        if (key.zzd()) {
            // The stored List is changed in place and then put back; when nothing is stored, the
            // new ArrayList is put instead.
            Object existing = getField((T) key);
            if (existing == null) {
                existing = new ArrayList();
            }
            for (Object obj : (List) value) {
                ((List) existing).add(cloneIfMutable(obj));
            }
            this.fields.putEntry((T) key, existing);
        } else if (key.zzc() == zzip.MESSAGE) {
            Object existing = getField((T) key);
            if (existing == null) {
                this.fields.putEntry((T) key, cloneIfMutable(value));
            } else {
                // The zza overload is chosen by the stored value's type and the incoming value is
                // cast to the same kind, so a stored zzgt with an incoming value that is not a
                // zzgt throws ClassCastException.
                zzgo merged = existing instanceof zzgt ? key.zza((zzgt) existing, (zzgt) value)
                        : key.zza(((zzgo) existing).zzbq(), (zzgo) value).zzt();
                this.fields.putEntry((T) key, merged);
            }
        } else {
            this.fields.putEntry((T) key, cloneIfMutable(value));
        }
    }

    /**
     * Maps each field type to the zzen size function for its Java value, leaving out the tag. The
     * casts unbox the value, so a wrong boxed type throws ClassCastException and null throws
     * NullPointerException. MESSAGE breaks out of the switch to the last line, which sizes either
     * a zzfp or a zzgo.
     */
    public static int computeElementSizeNoTag(zzim type, Object obj) {
        switch (type) {
            case DOUBLE:
                return zzen.zzb(((Double) obj).doubleValue());
            case FLOAT:
                return zzen.zzb(((Float) obj).floatValue());
            case INT64:
                return zzen.zzd(((Long) obj).longValue());
            case UINT64:
                return zzen.zze(((Long) obj).longValue());
            case INT32:
                return zzen.zzf(((Integer) obj).intValue());
            case FIXED64:
                return zzen.zzg(((Long) obj).longValue());
            case FIXED32:
                return zzen.zzi(((Integer) obj).intValue());
            case BOOL:
                return zzen.zzb(((Boolean) obj).booleanValue());
            case GROUP:
                return zzen.zzc((zzgo) obj);
            case MESSAGE:
                break;
            case STRING:
                // STRING and BYTES both accept a zzdu as well as their plain String or byte[]
                // form.
                if (obj instanceof zzdu) {
                    return zzen.zzb((zzdu) obj);
                }
                return zzen.zzb((String) obj);
            case BYTES:
                if (obj instanceof zzdu) {
                    return zzen.zzb((zzdu) obj);
                }
                return zzen.zzb((byte[]) obj);
            case UINT32:
                return zzen.zzg(((Integer) obj).intValue());
            case SFIXED32:
                return zzen.zzj(((Integer) obj).intValue());
            case SFIXED64:
                return zzen.zzh(((Long) obj).longValue());
            case SINT32:
                return zzen.zzh(((Integer) obj).intValue());
            case SINT64:
                return zzen.zzf(((Long) obj).longValue());
            // An enum value may be a zzfi, sized by its zza() number, or a plain Integer.
            case ENUM:
                if (obj instanceof zzfi) {
                    return zzen.zzk(((zzfi) obj).zza());
                }
                return zzen.zzk(((Integer) obj).intValue());
            // Reached only for a type constant not listed above.
            default:
                throw new RuntimeException("There is no way to get here, but the compiler thinks otherwise.");
        }
        return obj instanceof zzfp ? zzen.zza((zzfp) obj) : zzen.zzb((zzgo) obj);
    }

    /**
     * Checks that obj's class matches the Java kind reported by type.zza(): INT needs Integer,
     * LONG needs Long, and so on, while BYTE_STRING takes zzdu or byte[], ENUM Integer or zzfi,
     * and MESSAGE zzgo or zzfp. z starts true, so the first instanceof in those three cases
     * decides alone when it matches; any other kind or a mismatch throws IllegalArgumentException.
     */
    public static void verifyType(zzim type, Object obj) {
        zzff.a(obj);
        boolean z = true;
        switch (type.zza()) {
            case INT:
                z = obj instanceof Integer;
                break;
            case LONG:
                z = obj instanceof Long;
                break;
            case FLOAT:
                z = obj instanceof Float;
                break;
            case DOUBLE:
                z = obj instanceof Double;
                break;
            case BOOLEAN:
                z = obj instanceof Boolean;
                break;
            case STRING:
                z = obj instanceof String;
                break;
            case BYTE_STRING:
                if (!(obj instanceof zzdu)) {
                    z = obj instanceof byte[];
                    break;
                }
                break;
            case ENUM:
                if (!(obj instanceof Integer)) {
                    z = obj instanceof zzfi;
                    break;
                }
                break;
            case MESSAGE:
                if (!(obj instanceof zzgo)) {
                    z = obj instanceof zzfp;
                    break;
                }
                break;
            default:
                z = false;
                break;
        }
        if (!z) {
            throw new IllegalArgumentException("Wrong object type used with protocol message reflection.");
        }
    }

    /**
     * A single value costs its tag plus its body. For a zzd() descriptor the value is a List: with
     * zze() true it takes the packed layout, otherwise each element is sized separately.
     */
    public static int computeFieldSize(zzey<?> descriptor, Object obj) {
        int size;
        zzim type = descriptor.zzb();
        int number = descriptor.zza();
        if (descriptor.zzd()) {
            if (descriptor.zze()) {
                // Packed repeated field: one tag, a length prefix and the elements without tags.
                Iterator it = ((List) obj).iterator();
                size = 0;
                while (it.hasNext()) {
                    size += computeElementSizeNoTag(type, it.next());
                }
                // The length prefix depends on the summed element bytes, so it can only be sized
                // after the loop; an empty packed list still costs one tag plus the prefix for 0.
                return zzen.zze(number) + size + zzen.zzl(size);
            }
            // Each element carries its own tag here, so an empty list sizes to 0.
            size = 0;
            for (Object next : (List) obj) {
                size += computeElementSize(type, number, next);
            }
            return size;
        }
        return computeElementSize(type, number, obj);
    }

    /**
     * Tag bytes come from the field number alone; for example, if zzen.zze(number) is 1, a group
     * costs 2 tag bytes before its body size is added.
     */
    public static int computeElementSize(zzim type, int number, Object obj) {
        int tagSize = zzen.zze(number);
        if (type == zzim.GROUP) {
            // Groups carry both a start and an end tag.
            zzff.a((zzgo) obj);
            tagSize <<= 1;
        }
        return tagSize + computeElementSizeNoTag(type, obj);
    }

    /**
     * Only a single message value, with zzd() and zze() both false, takes the special path below,
     * sized by the zzen.zzb overload for a zzfp or a zzgo together with the field number;
     * everything else goes through computeFieldSize.
     */
    public static int computeEntrySize(Map.Entry<?, ?> entry) {
        int size;
        zzey descriptor = (zzey) entry.getKey();
        Object value = entry.getValue();
        if (descriptor.zzc() != zzip.MESSAGE || descriptor.zzd() || descriptor.zze()) {
            return computeFieldSize((zzey) descriptor, value);
        }
        if (value instanceof zzfp) {
            size = zzen.zzb(((zzey) entry.getKey()).zza(), (zzfp) value);
        } else {
            size = zzen.zzb(((zzey) entry.getKey()).zza(), (zzgo) value);
        }
        return size;
    }

    /**
     * Recomputed on each call by summing computeEntrySize over the array part and then the
     * overflow entries; an empty set gives 0.
     */
    public final int getSerializedSize() {
        int i = 0;
        for (int i2 = 0; i2 < this.fields.getNumArrayEntries(); i2++) {
            i += computeEntrySize(this.fields.getArrayEntryAt(i2));
        }
        for (Map.Entry<T, Object> entry : this.fields.getOverflowEntries()) {
            i += computeEntrySize(entry);
        }
        return i;
    }

    @Override
    public final Object clone() {
        FieldSet<T> fieldSet = new FieldSet<>();
        for (int i = 0; i < this.fields.getNumArrayEntries(); i++) {
            Map.Entry<T, Object> entry = this.fields.getArrayEntryAt(i);
            fieldSet.setField(entry.getKey(), entry.getValue());
        }
        for (Map.Entry<T, Object> entry : this.fields.getOverflowEntries()) {
            fieldSet.setField(entry.getKey(), entry.getValue());
        }
        fieldSet.hasLazyField = this.hasLazyField;
        return fieldSet;
    }

    /**
     * For a zzd() descriptor the value must be a List; it is copied into a new ArrayList before
     * its elements are checked, so later changes to the caller's list do not reach this set. Any
     * other value is checked as one element.
     */
    public final void setField(T descriptor, Object value) {
        if (descriptor.zzd()) {
            if (value instanceof List) {
                List arrayList = new ArrayList();
                arrayList.addAll((List) value);
                int size = arrayList.size();
                for (int i = 0; i < size; i++) {
                    Object element = arrayList.get(i);
                    verifyType(descriptor.zzb(), element);
                }
                value = arrayList;
            } else {
                // A value that is not a List, null included, is rejected for a zzd() descriptor.
                throw new IllegalArgumentException("Wrong object type used with protocol message reflection.");
            }
        } else {
            verifyType(descriptor.zzb(), value);
        }
        // For a zzd() descriptor value is now the copied list, so only a single zzfp value sets
        // the flag, and later calls do not clear it.
        if (value instanceof zzfp) {
            this.hasLazyField = true;
        }
        this.fields.putEntry(descriptor, value);
    }
}
