/*
 * Static helpers: a nanosecond clock, a matcher conversion, and an enum lookup by name that
 * returns an Optional.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.base.CharMatcher;
import com.google.common.base.Enums;
import com.google.common.base.Optional;

import java.lang.ref.WeakReference;

@GwtCompatible(emulated=true)
public final class MiscUtils {
  public static long nanoTime() {
    return System.nanoTime();
  }

  public static CharMatcher precomputed(CharMatcher matcher) {
    return matcher.a();
  }

  public static <T extends Enum<T>> Optional<T> enumIfPresent(Class<T> enumClass, String value) {
    // A missing name gives a null reference and so an absent Optional; a found value is cast to
    // the enum type.
    WeakReference weakReference = Enums.a(enumClass).get(value);
    return (weakReference == null) ? Optional.absent() : Optional.of(enumClass.cast(weakReference.get()));
  }
}
