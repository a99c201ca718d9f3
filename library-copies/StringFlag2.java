/*
 * Converts a raw flag value: a String is returned unchanged, and any other object, or null, gives
 * null.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzcl;
import com.google.android.gms.internal.measurement.zzcr;

public final class StringFlag2 extends zzcl {
  public StringFlag2(zzcr zzcr, String str, String str2) {
    super(zzcr, str, str2, null);
  }

  @Override
  public final Object a(Object obj) {
    if (obj instanceof String) {
      return (String) obj;
    }
    return null;
  }
}
