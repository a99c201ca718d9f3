/*
 * Acts as a placeholder LocalCache.r that holds nothing: every getter returns null, 0 or false,
 * setting a value does nothing, and the three-argument a returns this object.
 */
package unnamed;

import com.google.common.cache.LocalCache;

import java.lang.ref.ReferenceQueue;

import javax.annotation.Nullable;

public final class EmptyLocalCacheEntry implements LocalCache.r<Object, Object> {

  @Override
  public LocalCache.j<Object, Object> a() {
    return null;
  }

  @Override
  public Object b() {
    return null;
  }

  @Override
  public void a(Object newValue) {}

  @Override
  public int c() {
    return 0;
  }

  @Override
  public boolean isLoading() {
    return false;
  }

  @Override
  public boolean isActive() {
    return false;
  }

  @Override
  public Object get() {
    return null;
  }

  @Override
  public LocalCache.r<Object, Object> a(
          ReferenceQueue<Object> queue,
          @Nullable Object value,
          LocalCache.j<Object, Object> entry) {
    // No new object is made for the given queue, value or entry; sharing this one instance works
    // because it keeps no state.
    return this;
  }
}
