package unnamed;

import com.google.android.gms.internal.ads.zzgy;
import com.google.android.gms.internal.ads.zzlt;
import com.google.android.gms.internal.ads.zzlv;

/** Forwards {@link #zzb} to its {@link zzlv} together with a fixed number. */
public final class FieldWriter implements zzlt {
  public final int fieldNumber;
  public final zzlv messageOwner;

  public FieldWriter(zzlv messageOwner, int fieldNumber) {
    this.messageOwner = messageOwner;
    this.fieldNumber = fieldNumber;
  }

  @Override
  public final void zzb(zzgy zzgy, Object value) {
    // Every write passes the same stored number, so each instance is bound to one number of
    // messageOwner.
    zzlv.a(messageOwner, fieldNumber, zzgy, value);
  }
}
