package unnamed;

import com.google.android.gms.internal.ads.zzdrh;
import com.google.android.gms.internal.ads.zzdsg;

import java.util.Map;

/**
 * Implementation of {@link Map.Entry} that holds a lazy field value.
 */
public final class LazyMapEntry<K> implements Map.Entry<K, Object> {
  /**
   * The entry's value is still a lazy holder; getLazyValue returns the holder itself.
   */
  public Map.Entry<K, zzdrh> entry;

  public LazyMapEntry(Map.Entry<K, zzdrh> entry) {
    this.entry = entry;
  }

  /**
   * Returns the underlying {@link zzdrh} instance.
   */
  public final zzdrh getLazyValue() {
    return this.entry.getValue();
  }

  @Override
  public final K getKey() {
    return this.entry.getKey();
  }

  @Override
  public final Object getValue() {
    // A non-null lazy value always ends in an exception here.
    if (this.entry.getValue() != null) {
      zzdrh.zzbak();
      throw null;
    }
    return null;
  }

  @Override
  public final Object setValue(Object value) {
    // Only zzdsg values are accepted. Anything else, null included, is rejected before the
    // underlying holder is touched.
    if (!(value instanceof zzdsg)) {
      throw new IllegalArgumentException(
          "LazyField now only used for MessageSet, and the value of MessageSet must be an instance"
              + " of MessageLite");
    }

    return this.entry.getValue().zzq((zzdsg) value);
  }
}
