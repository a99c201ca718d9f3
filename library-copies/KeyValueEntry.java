/*
 * Map entry holding a Comparable key and a mutable value for a SortedEntryMap, ordered by key.
 * Equality and hashing follow the Map.Entry rules, so it equals any entry with an equal key and
 * value. setValue consults the owning map before changing anything.
 */
package unnamed;

import java.util.Map;

public final class KeyValueEntry implements Comparable, Map.Entry {

    /**
     * Map passed to SortedEntryMap.ensureMutableOf on every setValue.
     */
    public final SortedEntryMap owner;
    public final Comparable key;
    public Object value;

    public KeyValueEntry(SortedEntryMap owner, Comparable key, Object value) {
        this.owner = owner;
        this.key = key;
        this.value = value;
    }

    /**
     * Copies key and value from another entry; a key that is not Comparable fails the cast with
     * ClassCastException.
     */
    public KeyValueEntry(SortedEntryMap owner, Map.Entry entry) {
        this(owner, (Comparable) entry.getKey(), entry.getValue());
    }

    /**
     * Null-safe equality: two nulls match, and a null never matches a non-null.
     */
    public static boolean equalsNullSafe(Object ow, Object value) {
        if (ow == null) {
            return (value == null);
        }
        return ow.equals(value);
    }

    @Override
    public final int compareTo(Object o) {
        // Only another KeyValueEntry can be compared; a null key here throws NullPointerException.
        KeyValueEntry other = (KeyValueEntry) o;
        return ((Comparable) getKey()).compareTo((Comparable) other.getKey());
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) o;
        return equalsNullSafe(this.key, entry.getKey()) && equalsNullSafe(this.value, entry.getValue());
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final int hashCode() {
        Comparable ow = this.key;
        // Key hash XOR value hash, with null counting as 0; for example key 3 and value 5 give 3 ^
        // 5 = 6.
        int hashCode = ow == null ? 0 : ow.hashCode();
        Object val = this.value;
        return hashCode ^ (val != null ? val.hashCode() : 0);
    }

    @Override
    public final Object setValue(Object v) {
        // This call comes first, so if it throws, the old value stays in place.
        SortedEntryMap.ensureMutableOf(this.owner);
        Object obj = this.value;
        this.value = v;
        return obj;
    }

    @Override
    public final String toString() {
        String valueOf = String.valueOf(this.key);
        String valueOf2 = String.valueOf(this.value);
        // Capacity is exactly key text plus '=' plus value text; key 7 and value null give
        // "7=null", 6 chars.
        StringBuilder stringBuilder = new StringBuilder(valueOf.length() + 1 + valueOf2.length());
        stringBuilder.append(valueOf);
        stringBuilder.append("=");
        stringBuilder.append(valueOf2);
        return stringBuilder.toString();
    }
}
