/*
 * Holds the values of a protocol message's fields in a SmallSortedMap keyed by zzax descriptors,
 * and supports type-checked setting, merging, cloning, initialization checks and size computation
 * over them. Writes go through setField, which validates values with checkType, or mergeField,
 * which copies values with copyValue; reads go through getField and the two iterators. Every bulk
 * walk visits the map's array entries first and then its overflow entries. makeImmutable freezes
 * the map once, and hasLazyField records that a zzbl value was stored so the iterators wrap
 * entries in LazyEntryIterator.
 */
package unnamed;

import com.google.android.gms.internal.places.zzaj;
import com.google.android.gms.internal.places.zzax;
import com.google.android.gms.internal.places.zzbd;
import com.google.android.gms.internal.places.zzbg;
import com.google.android.gms.internal.places.zzbl;
import com.google.android.gms.internal.places.zzck;
import com.google.android.gms.internal.places.zzcp;
import com.google.android.gms.internal.places.zzef;
import com.google.android.gms.internal.places.zzem;
import com.google.android.gms.internal.places.zzw;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class FieldSet<FieldDescriptorType extends zzax<FieldDescriptorType>> {
    /**
     * Built with the boolean constructor, so it starts empty and already immutable; emptySet
     * returns this one object for every type parameter.
     */
    public static final FieldSet DEFAULT_INSTANCE = new FieldSet(true);
    public final SmallSortedMap<FieldDescriptorType, Object> fields;
    public boolean immutable;
    /**
     * Set by setField when a zzbl value is stored and copied by clone; no method here clears it,
     * and it decides whether iterator and descendingIterator wrap entries in LazyEntryIterator.
     */
    public boolean hasLazyField = false;

    public FieldSet() {
        // A mutable set passes 16 to newFieldMap, against 0 for the frozen empty instance.
        fields = SmallSortedMap.newFieldMap(16);
    }

    /**
     * Builds an empty set and freezes it at once, whatever the argument.
     */
    public FieldSet(boolean emptyInstance) {
        fields = SmallSortedMap.newFieldMap(0);
        makeImmutable();
    }

    /**
     * Size of one element including its field-number prefix: zzaj.zzr(number) plus the body size
     * from computeElementSizeNoTag. For GROUP the prefix is counted twice, so if zzaj.zzr(number)
     * is 1 and the body is 5 the result is 2 + 5 = 7.
     */
    public static int computeElementSize(zzef type, int number, Object obj) {
        int tagSize = zzaj.zzr(number);
        if (type == zzef.GROUP) {
            zzbd.a((zzck) obj);
            tagSize <<= 1;
        }
        return tagSize + computeElementSizeNoTag(type, obj);
    }

    /**
     * Body size of one value without its prefix, chosen by the declared zzef type. Each branch
     * casts obj to a fixed class, so an object of another class throws ClassCastException here.
     * MESSAGE, STRING, BYTES and ENUM each accept two representations and size them with different
     * zzaj methods.
     */
    public static int computeElementSizeNoTag(zzef type, Object obj) {
        switch (type) {
            case DOUBLE:
                return zzaj.zzc(((Double) obj).doubleValue());
            case FLOAT:
                return zzaj.zze(((Float) obj).floatValue());
            case INT64:
                return zzaj.zzf(((Long) obj).longValue());
            case UINT64:
                return zzaj.zzg(((Long) obj).longValue());
            case INT32:
                return zzaj.zzs(((Integer) obj).intValue());
            case FIXED64:
                return zzaj.zzi(((Long) obj).longValue());
            case FIXED32:
                return zzaj.zzv(((Integer) obj).intValue());
            case BOOL:
                return zzaj.zzd(((Boolean) obj).booleanValue());
            case GROUP:
                return zzaj.zze((zzck) obj);
            case MESSAGE:
                if (obj instanceof zzbl) {
                    return zzaj.zzb((zzbl) obj);
                }
                return zzaj.zzd((zzck) obj);
            case STRING:
                if (obj instanceof zzw) {
                    return zzaj.zzc((zzw) obj);
                }
                return zzaj.zzk((String) obj);
            case BYTES:
                if (obj instanceof zzw) {
                    return zzaj.zzc((zzw) obj);
                }
                return zzaj.zzd((byte[]) obj);
            case UINT32:
                return zzaj.zzt(((Integer) obj).intValue());
            case SFIXED32:
                return zzaj.zzw(((Integer) obj).intValue());
            case SFIXED64:
                return zzaj.zzj(((Long) obj).longValue());
            case SINT32:
                return zzaj.zzu(((Integer) obj).intValue());
            case SINT64:
                return zzaj.zzh(((Long) obj).longValue());
            case ENUM:
                if (obj instanceof zzbg) {
                    return zzaj.zzx(((zzbg) obj).zzaw());
                }
                return zzaj.zzx(((Integer) obj).intValue());
            // Reached only for a zzef constant that has no case above.
            default:
                throw new RuntimeException("There is no way to get here, but the compiler thinks otherwise.");
        }
    }

    /**
     * Size of one entry for getMessageSetSerializedSize. An entry whose zzay() is not MESSAGE, or
     * whose zzaz() or zzba() is true, goes to computeFieldSize; only a single message value takes
     * zzaj.zzc(number, value), with separate overloads for zzbl and zzck values.
     */
    public static int computeEntrySize(Map.Entry entry) {
        zzax descriptor = (zzax) entry.getKey();
        Object value = entry.getValue();
        if (descriptor.zzay() != zzem.MESSAGE || descriptor.zzaz() || descriptor.zzba()) {
            return computeFieldSize(descriptor, value);
        }
        if (value instanceof zzbl) {
            return zzaj.zzc(((zzax) entry.getKey()).zzaw(), (zzbl) value);
        }
        return zzaj.zzc(((zzax) entry.getKey()).zzaw(), (zzck) value);
    }

    /**
     * Size of a whole field. When zzaz() is true the value must be a List: if zzba() is also true
     * the element bodies are summed and one prefix plus zzaj.zzz(dataSize) is added once,
     * otherwise each element carries its own prefix. Example: three elements with body 1 and
     * prefix 1 give 3 + zzaj.zzr(number) + zzaj.zzz(3) in the first case and 6 in the second; an
     * empty list gives 0 only in the second.
     */
    public static int computeFieldSize(zzax<?> descriptor, Object obj) {
        zzef type = descriptor.zzax();
        int number = descriptor.zzaw();
        int size;
        if (descriptor.zzaz()) {
            int dataSize = 0;
            if (descriptor.zzba()) {
                for (Object element : (List) obj) {
                    dataSize += computeElementSizeNoTag(type, element);
                }
                return dataSize + zzaj.zzr(number) + zzaj.zzz(dataSize);
            }
            size = 0;
            for (Object element : (List) obj) {
                size += computeElementSize(type, number, element);
            }
            return size;
        }
        size = computeElementSize(type, number, obj);
        return size;
    }

    /**
     * Returns the stored object unchanged when it is not a zzbl; mergeField relies on this to read
     * the current List or message before combining it with incoming data.
     */
    public final Object getField(FieldDescriptorType fieldDescriptorType) {
        Object obj = this.fields.get(fieldDescriptorType);
        if (!(obj instanceof zzbl)) {
            return obj;
        }
        zzbl.zzbv();
        throw null;
    }

    public static <T extends zzax<T>> FieldSet<T> emptySet() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Combines one entry from another set into this one. When zzaz() is true, copies of the
     * incoming elements are appended to the stored list, or to a new ArrayList when none is
     * stored, so merging [a] onto [b] leaves [b, a]. A MESSAGE field with no current value takes a
     * copy; otherwise descriptor.zzb merges old and new, directly for zzcp, or for zzck by calling
     * zzbk() on the old value and zzbf() on the result. Any other field is overwritten by a copy
     * of the incoming value.
     */
    public final void mergeField(Map.Entry<FieldDescriptorType, Object> entry) {
        FieldDescriptorType descriptor = entry.getKey();
        Object value = entry.getValue();
        if (value instanceof zzbl) {
            zzbl.zzbv();
            throw null;
        }
        if (descriptor.zzaz()) {
            Object field = getField(descriptor);
            if (field == null) {
                field = new ArrayList();
            }
            for (Object element : (List) value) {
                ((List) field).add(copyValue(element));
            }
            this.fields.put(descriptor, field);
        } else if (descriptor.zzay() == zzem.MESSAGE) {
            Object field2 = getField(descriptor);
            if (field2 == null) {
                this.fields.put(descriptor, copyValue(value));
                return;
            }
            this.fields.put(descriptor, (field2 instanceof zzcp ? descriptor.zzb((zzcp) field2, (zzcp) value) : descriptor.zzb(((zzck) field2).zzbk(), (zzck) value).zzbf()));
        } else {
            this.fields.put(descriptor, copyValue(value));
        }
    }

    /**
     * Applies mergeField to every entry of fieldSet, array entries before overflow entries, so
     * later entries see the results of earlier ones.
     */
    public final void mergeFrom(FieldSet<FieldDescriptorType> fieldSet) {
        for (int i = 0; i < fieldSet.fields.getNumArrayEntries(); i++) {
            mergeField(fieldSet.fields.getArrayEntryAt(i));
        }
        for (Map.Entry<FieldDescriptorType, Object> entry : fieldSet.fields.getOverflowEntries()) {
            mergeField(entry);
        }
    }

    /**
     * zzcp values are replaced by their zzcm() result and byte arrays by a new array with the same
     * length and contents, so later writes to the source array do not reach this set; every other
     * object, such as a String or a boxed number, is returned as is.
     */
    public static Object copyValue(Object obj) {
        if (obj instanceof zzcp) {
            return ((zzcp) obj).zzcm();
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
     * Throws IllegalArgumentException unless obj's class fits the group returned by type.zzdr():
     * Integer, Long, Float, Double, Boolean or String for the plain groups, zzw or byte[] for
     * BYTE_STRING, Integer or zzbg for ENUM, and zzck or zzbl for MESSAGE. A group with no case
     * always fails.
     */
    public static void checkType(zzef type, Object obj) {
        boolean z = true;
        zzbd.a(obj);
        switch (type.zzdr()) {
            case INT:
                if (!(obj instanceof Integer)) {
                    z = false;
                }
                break;
            case LONG:
                if (!(obj instanceof Long)) {
                    z = false;
                }
                break;
            case FLOAT:
                if (!(obj instanceof Float)) {
                    z = false;
                }
                break;
            case DOUBLE:
                if (!(obj instanceof Double)) {
                    z = false;
                }
                break;
            case BOOLEAN:
                if (!(obj instanceof Boolean)) {
                    z = false;
                }
                break;
            case STRING:
                if (!(obj instanceof String)) {
                    z = false;
                }
                break;
            case BYTE_STRING:
                if (!(obj instanceof zzw)) {
                    if (!(obj instanceof byte[])) {
                        z = false;
                    }
                }
                break;
            case ENUM:
                if (!(obj instanceof Integer)) {
                    if (!(obj instanceof zzbg)) {
                        z = false;
                    }
                }
                break;
            case MESSAGE:
                if (!(obj instanceof zzck)) {
                    if (!(obj instanceof zzbl)) {
                        z = false;
                    }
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
     * When zzaz() is true obj must be a List, and anything else throws IllegalArgumentException.
     * Its elements are copied into a new ArrayList and every one is checked before the put, so the
     * caller's list is not stored and the map is untouched if any check throws. Example: setting
     * [1, "x"] on a field whose group is INT fails on "x" and stores nothing.
     */
    public final void setField(FieldDescriptorType fieldDescriptorType, Object obj) {
        List arrayList;
        if (fieldDescriptorType.zzaz()) {
            if (obj instanceof List) {
                arrayList = new ArrayList();
                arrayList.addAll((List) obj);
                int size = arrayList.size();
                int i = 0;
                while (i < size) {
                    Object obj2 = arrayList.get(i);
                    i++;
                    checkType(fieldDescriptorType.zzax(), obj2);
                }
                obj = arrayList;
            } else {
                throw new IllegalArgumentException("Wrong object type used with protocol message reflection.");
            }
        } else {
            checkType(fieldDescriptorType.zzax(), obj);
        }
        // Only a value that is itself a zzbl sets the flag.
        if (obj instanceof zzbl) {
            this.hasLazyField = true;
        }
        this.fields.put(fieldDescriptorType, obj);
    }

    /**
     * True only if isEntryInitialized holds for every entry, stopping at the first failure; an
     * empty set counts as initialized.
     */
    public final boolean isInitialized() {
        for (int i = 0; i < this.fields.getNumArrayEntries(); i++) {
            if (!isEntryInitialized(this.fields.getArrayEntryAt(i))) {
                return false;
            }
        }
        for (Map.Entry<FieldDescriptorType, Object> entry : this.fields.getOverflowEntries()) {
            if (!isEntryInitialized(entry)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Only MESSAGE fields are inspected and any other entry counts as initialized. In a List every
     * zzck element must report isInitialized(); a single value must be an initialized zzck, while
     * a zzbl passes unchecked and any other class throws IllegalArgumentException.
     */
    public static boolean isEntryInitialized(Map.Entry entry) {
        zzax descriptor = (zzax) entry.getKey();
        if (descriptor.zzay() == zzem.MESSAGE) {
            if (descriptor.zzaz()) {
                for (zzck message : (List<zzck>) entry.getValue()) {
                    if (!message.isInitialized()) {
                        return false;
                    }
                }
            } else {
                Object value = entry.getValue();
                if (value instanceof zzck) {
                    if (!((zzck) value).isInitialized()) {
                        return false;
                    }
                } else if (!(value instanceof zzbl)) {
                    throw new IllegalArgumentException("Wrong object type used with protocol message reflection.");
                }
            }
        }
        return true;
    }

    /**
     * Walks entries in the map's entry-set order, wrapped in LazyEntryIterator only when
     * hasLazyField is set.
     */
    public final Iterator<Map.Entry<FieldDescriptorType, Object>> iterator() {
        if (this.hasLazyField) {
            return new LazyEntryIterator<>(this.fields.entrySet().iterator());
        }
        return this.fields.entrySet().iterator();
    }

    /**
     * Same wrapping rule as iterator, but over descendingEntrySet.
     */
    public final Iterator<Map.Entry<FieldDescriptorType, Object>> descendingIterator() {
        if (this.hasLazyField) {
            return new LazyEntryIterator<>(this.fields.descendingEntrySet().iterator());
        }
        return this.fields.descendingEntrySet().iterator();
    }

    public final boolean isImmutable() {
        return this.immutable;
    }

    /**
     * Idempotent: the map is frozen on the first call only and later calls do nothing.
     */
    public final void makeImmutable() {
        if (!this.immutable) {
            this.fields.makeImmutable();
            this.immutable = true;
        }
    }

    /**
     * Two sets are equal when their maps are equal; immutable and hasLazyField are not compared,
     * and hashCode uses the same map so equal sets hash alike.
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
        return this.fields.hashCode();
    }

    /**
     * Sums computeEntrySize over every entry, array entries first; an empty set gives 0.
     */
    public final int getMessageSetSerializedSize() {
        int i = 0;
        for (int i2 = 0; i2 < this.fields.getNumArrayEntries(); i2++) {
            i += computeEntrySize(this.fields.getArrayEntryAt(i2));
        }
        for (Map.Entry<FieldDescriptorType, Object> entry : this.fields.getOverflowEntries()) {
            i += computeEntrySize(entry);
        }
        return i;
    }

    /**
     * Builds a new mutable set and re-adds every entry through setField, so each value is
     * type-checked again and each List is copied into a new ArrayList, while message and byte[]
     * values are shared with this set. The clone is mutable even when this set is frozen, and
     * hasLazyField is carried over.
     */
    @Override
    public final Object clone() {
        FieldSet<FieldDescriptorType> fieldSet = new FieldSet<>();
        for (int i = 0; i < this.fields.getNumArrayEntries(); i++) {
            Map.Entry<FieldDescriptorType, Object> entry = this.fields.getArrayEntryAt(i);
            fieldSet.setField(entry.getKey(), entry.getValue());
        }
        for (Map.Entry<FieldDescriptorType, Object> entry : this.fields.getOverflowEntries()) {
            fieldSet.setField(entry.getKey(), entry.getValue());
        }
        fieldSet.hasLazyField = this.hasLazyField;
        return fieldSet;
    }
}
