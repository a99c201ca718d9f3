/*
 * Exposes a flag's required marker, index and zzgo value.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzgo;

public interface FlagAccessor {
    public boolean isRequired();

    public int getIndex();

    public zzgo getFlagValue();
}
