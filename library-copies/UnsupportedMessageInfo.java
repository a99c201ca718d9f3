/*
 * Callers must never reach these accessors on this type; NoSuchMethodError is an Error, so it
 * passes through catch blocks that handle only Exception.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzgo;

/** {@link FlagAccessor} whose accessors all throw {@link NoSuchMethodError}. */
public final class UnsupportedMessageInfo implements FlagAccessor {


  @Override
  public final int getIndex() {
    throw new NoSuchMethodError();
  }

  @Override
  public final boolean isRequired() {
    throw new NoSuchMethodError();
  }

  @Override
  public final zzgo getFlagValue() {
    throw new NoSuchMethodError();
  }
}
