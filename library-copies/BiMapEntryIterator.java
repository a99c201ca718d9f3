/*
 * Entry-set iterator for a bimap: it walks a delegate iterator, wraps each entry in a BiMapEntry
 * tied to this iterator, and on removal also passes the removed value to AbstractBiMap.b along
 * with the owning map.
 */
package unnamed;

import com.google.common.collect.AbstractBiMap;

import java.util.Iterator;
import java.util.Map;

/** The {@code BiMap.entrySet().iterator()} implementation. */
public class BiMapEntryIterator implements Iterator {
  public Map.Entry lastEntry;
  public final AbstractBiMap.a bimap;
  public final Iterator delegate;

  public BiMapEntryIterator(AbstractBiMap.a bimap, Iterator delegate) {
    this.bimap = bimap;
    this.delegate = delegate;
  }

  @Override
  public boolean hasNext() {
    return delegate.hasNext();
  }

  @Override
  public Map.Entry next() {
    lastEntry = (Map.Entry) delegate.next();
    return new BiMapEntry(this, lastEntry);
  }

  @Override
  public void remove() {
    // Fails unless next has already returned an entry.
    CollectionChecks.checkRemove(lastEntry != null);
    Object value = lastEntry.getValue();
    delegate.remove();
    AbstractBiMap.b(bimap.this$0, value);
  }
}
