/*
 * Content observer that calls zzb() on its stored config object for every change notification it
 * receives, whatever the value of selfChange.
 */
package unnamed;

import android.database.ContentObserver;
import android.os.Handler;

import com.google.android.gms.internal.measurement.zzbx;

public final class SettingsContentObserver extends ContentObserver {

  public final zzbx config;

  public SettingsContentObserver(zzbx config, Handler handler) {
    super(null);
    this.config = config;
  }

  @Override
  public final void onChange(boolean selfChange) {
    config.zzb();
  }
}
