/*
 * Entry for an ArraySortedMap with a fixed Comparable key and a changeable value. setValue first
 * calls ArraySortedMap.verifyMutable on the owner. compareTo orders entries by key alone, while
 * equals and hashCode use both key and value, so an entry equals any Map.Entry with equal key and
 * value.
 */
package unnamed;

import java.util.Map;

public final class SortedMapEntry implements Comparable, Map.Entry {
    public final Comparable key;
    public Object value;
    /**
     * Map whose mutability setValue checks before each change.
     */
    public final ArraySortedMap owner;


    public SortedMapEntry(ArraySortedMap owner, Comparable key, Object value) {
        this.owner = owner;
        this.key = key;
        this.value = value;
    }

    public SortedMapEntry(ArraySortedMap owner, Map.Entry copy) {
        // The copied key is cast to Comparable, so a key that is not Comparable throws
        // ClassCastException here.
        this(owner, (Comparable) copy.getKey(), copy.getValue());
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    /**
     * Null-safe equality: two nulls are equal, and a null never equals a non-null.
     */
    public static boolean objectsEqual(Object objectA, Object objectB) {
        return objectA == null ? objectB == null : objectA.equals(objectB);
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof Map.Entry)) {
            return false;
        }
        Map.Entry other = (Map.Entry) object;
        return objectsEqual(this.key, other.getKey()) && objectsEqual(this.value, other.getValue());
    }

    @Override
    public final int hashCode() {
        // A null key or value contributes 0; key hash 3 and value hash 5 give 3 ^ 5 = 6.
        int keyHash;
        int valueHash = 0;
        if (this.key == null) {
            keyHash = 0;
        } else {
            keyHash = this.key.hashCode();
        }
        if (this.value != null) {
            valueHash = this.value.hashCode();
        }
        return keyHash ^ valueHash;
    }

    @Override
    public final String toString() {
        String keyText = String.valueOf(this.key);
        String valueText = String.valueOf(this.value);
        String keyString = String.valueOf(keyText);
        String valueString = String.valueOf(valueText);
        // Sized for key, the equals sign and value, so "k=v" fits without growing; a null key or
        // value prints as "null".
        StringBuilder sb = new StringBuilder(keyString.length() + 1 + valueString.length());
        sb.append(keyString);
        sb.append("=");
        sb.append(valueString);
        return sb.toString();
    }

    @Override
    public final Object setValue(Object newValue) {
        // Checked before the assignment, so if the owner rejects the change the old value stays.
        ArraySortedMap.verifyMutable(this.owner);
        Object oldValue = this.value;
        this.value = newValue;
        return oldValue;
    }

    @Override
    public final int compareTo(Object other) {
        // Compares keys only, so two entries with equal keys and different values compare 0 even
        // though equals returns false.
        SortedMapEntry entry = (SortedMapEntry) other;
        return ((Comparable) getKey()).compareTo((Comparable) entry.getKey());
    }
}
