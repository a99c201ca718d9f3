/*
 * Presents an object's fields as a mutable Map keyed by field name, using ClassInfo to find the
 * fields and FieldInfo to read and write them on the wrapped object. Only fields that hold a
 * non-null value count as entries, so get, containsKey, size, isEmpty and iteration all skip null
 * fields. Removing an entry or clearing the set writes null into the field. The map has no storage
 * of its own, so it always shows the object's current field values.
 */
package unnamed;

import com.google.api.client.util.ClassInfo;
import com.google.api.client.util.FieldInfo;
import com.google.api.client.util.Preconditions;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;

public final class FieldMap
  extends AbstractMap<String, Object>
{
  public final ClassInfo classInfo;
  public final Object object;
  
  public FieldMap(Object object, boolean ignoreCase)
  {
    this.object = object;
    this.classInfo = ClassInfo.of(object.getClass(), ignoreCase);
    // Enum classes are rejected here with IllegalArgumentException.
    Preconditions.checkArgument(!this.classInfo.isEnum());
  }
  
  public final Object put(String key, Object value)
  {
    FieldInfo fieldInfo = this.classInfo.getFieldInfo(key);
    // A key that names no field throws instead of adding an entry, so the key set can never grow
    // beyond the object's fields.
    Preconditions.checkNotNull(fieldInfo, "no field of key " + key);
    Object oldValue = fieldInfo.getValue(this.object);
    Object target = this.object;
    // Null values are refused; a field is cleared only through the iterator's remove or through
    // the entry set's clear.
    Preconditions.checkNotNull(value);
    fieldInfo.setValue(target, value);
    return oldValue;
  }
  
  public final boolean containsKey(Object key)
  {
    // A field that holds null reports false, which matches its absence from the entry set.
    return get(key) != null;
  }
  
  public final FieldEntrySet entrySet()
  {
    return new FieldEntrySet();
  }
  
  public final Object get(Object key)
  {
    if (!(key instanceof String)) {
      return null;
    }
    FieldInfo fieldInfo = this.classInfo.getFieldInfo((String)key);
    if (fieldInfo == null) {
      return null;
    }
    return fieldInfo.getValue(this.object);
  }
  
  final class FieldEntry
    implements Map.Entry<String, Object>
  {
    public final FieldInfo field;
    public Object value;
    
    public FieldEntry(FieldInfo field, Object value)
    {
      this.field = field;
      Preconditions.checkNotNull(value);
      this.value = value;
    }
    
    public final boolean equals(Object other)
    {
      if (this == other) {
        return true;
      }
      if (!(other instanceof Map.Entry)) {
        return false;
      }
      Map.Entry entry = (Map.Entry)other;
      return getKey().equals(entry.getKey()) && getValue().equals(entry.getValue());
    }
    
    public final String getKey()
    {
      String name = this.field.getName();
      if (FieldMap.this.classInfo.getIgnoreCase()) {
        // With ignoreCase the key is lower-cased in Locale.US, so a field named userName appears
        // under the key username.
        name = name.toLowerCase(Locale.US);
      }
      return name;
    }
    
    public final Object getValue()
    {
      return this.value;
    }
    
    public final int hashCode()
    {
      // XOR of the key and value hashes follows the Map.Entry hashCode rule, so these entries
      // compare correctly with entries from other maps.
      return getKey().hashCode() ^ getValue().hashCode();
    }
    
    public final Object setValue(Object newValue)
    {
      Object oldValue = this.value;
      Preconditions.checkNotNull(newValue);
      this.value = newValue;
      // The cached value and the real field are both updated, so the change also shows through the
      // map.
      this.field.setValue(FieldMap.this.object, newValue);
      return oldValue;
    }
  }
  
  public final class FieldEntryIterator
    implements Iterator<Map.Entry<String, Object>>
  {
    public FieldInfo currentField;
    public Object currentValue;
    public boolean removed;
    public boolean inProgress;
    public FieldInfo lastField;
    /**
     * Starts before the first name, so the first advance lands on index zero.
     */
    public int index = -1;
    
    public final boolean hasNext()
    {
      if (!this.inProgress)
      {
        // inProgress makes repeated hasNext calls return the same answer; the scan runs once per
        // element until next clears the flag.
        this.inProgress = true;
        this.currentValue = null;
        // advance to the next field holding a non-null value
        while ((this.currentValue == null) && (this.index + 1 < FieldMap.this.classInfo.names.size()))
        {
          this.index += 1;
          this.currentField = FieldMap.this.classInfo.getFieldInfo(FieldMap.this.classInfo.names.get(this.index));
          this.currentValue = this.currentField.getValue(FieldMap.this.object);
        }
      }
      // Example: with fields a=null, b=5 and c=null, the first call stops at b and returns true;
      // after next, the scan passes c and returns false.
      return this.currentValue != null;
    }
    
    public final Map.Entry<String, Object> next()
    {
      if (!hasNext()) {
        throw new NoSuchElementException();
      }
      this.lastField = this.currentField;
      Object value = this.currentValue;
      this.inProgress = false;
      this.removed = false;
      this.currentField = null;
      this.currentValue = null;
      return new FieldEntry(this.lastField, value);
    }
    
    public final void remove()
    {
      // remove is allowed only after a next, and only once per element; otherwise checkState
      // throws IllegalStateException.
      Preconditions.checkState((this.lastField != null) && (!this.removed));
      this.removed = true;
      this.lastField.setValue(FieldMap.this.object, null);
    }
  }
  
  public final class FieldEntrySet
    extends AbstractSet<Map.Entry<String, Object>>
  {
    public final void clear()
    {
      for (String name : classInfo.names) {
        // Clearing writes null into every field instead of deleting anything, and that empties the
        // map view.
        FieldMap.this.classInfo.getFieldInfo(name).setValue(object, null);
      }
    }
    
    public boolean isEmpty()
    {
      for (String name : FieldMap.this.classInfo.names) {
        if (FieldMap.this.classInfo.getFieldInfo(name).getValue(FieldMap.this.object) != null) {
          return false;
        }
      }
      return true;
    }
    
    public final FieldEntryIterator iterator()
    {
      return new FieldEntryIterator();
    }
    
    public final int size()
    {
      int i = 0;
      // The size is counted again on each call, with one reflective read per field.
      for (String name : FieldMap.this.classInfo.names) {
        if (FieldMap.this.classInfo.getFieldInfo(name).getValue(FieldMap.this.object) != null) {
          i += 1;
        }
      }
      return i;
    }
  }
}
