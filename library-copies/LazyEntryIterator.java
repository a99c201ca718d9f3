/*
 * Wraps a map-entry iterator, forwarding hasNext and remove unchanged. On next, it wraps an entry
 * in a LazyMapEntry when its value is a zzdrg and returns any other entry as it is.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzdrh;

import java.util.Iterator;
import java.util.Map;

public final class LazyEntryIterator<K> implements Iterator {
   public Iterator<Map.Entry<K, Object>> iterator;

   public LazyEntryIterator(Iterator<Map.Entry<K, Object>> iterator) {
      this.iterator = iterator;
   }

   @Override
   public final boolean hasNext() {
      return this.iterator.hasNext();
   }

   @Override
   public final Object next() {
      Map.Entry<K, Object> entry = this.iterator.next();
      // The raw Map.Entry cast lets the entry fit LazyMapEntry's constructor; the iterator is raw,
      // so next returns Object either way.
      return entry.getValue() instanceof zzdrh?new LazyMapEntry<>((Map.Entry) entry):entry;
   }

   @Override
   public final void remove() {
      this.iterator.remove();
   }
}
