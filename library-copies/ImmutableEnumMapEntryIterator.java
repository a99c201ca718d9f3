/*
 * Walks the entry set of the map that ImmutableEnumMap.a yields for the owner's enclosing map.
 * Each entry is handed back as a new immutable entry with the same key and value. Removal is not
 * offered, because the Guava base iterator rejects it.
 */
package unnamed;

import com.google.common.collect.ImmutableEnumMap;
import com.google.common.collect.ImmutableEnumMap$2;
import com.google.common.collect.Maps;
import com.google.common.collect.UnmodifiableIterator;

import java.util.Iterator;
import java.util.Map;

public class ImmutableEnumMapEntryIterator extends UnmodifiableIterator {
  public final Iterator entryIterator;
  public final ImmutableEnumMap$2 owner;

  public ImmutableEnumMapEntryIterator(ImmutableEnumMap$2 outer) {
    super();
    owner = outer;
    this.entryIterator = (ImmutableEnumMap.a(outer.this$0).entrySet().iterator());
  }

  @Override
  public boolean hasNext() {
    return this.entryIterator.hasNext();
  }

  @Override
  public Map.Entry next() {
    Map.Entry entry = (Map.Entry) this.entryIterator.next();
    // Because the entry is copied, a caller's setValue fails instead of changing the underlying
    // entry.
    return Maps.immutableEntry(entry.getKey(), entry.getValue());
  }
}
