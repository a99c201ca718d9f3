/*
 * Collects six module objects through chained setters and builds a ComponentImpl from them plus
 * the fixed appContext. Each setter runs zzdwh.checkNotNull on its argument, stores it in a public
 * field and returns this same builder, so calls chain in any order and a later call replaces an
 * earlier value. zzacz, which zzace also reaches, passes each stored module to zzdwh.zza with its
 * class and then creates a new ComponentImpl on every call.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbfa;
import com.google.android.gms.internal.ads.zzbin;
import com.google.android.gms.internal.ads.zzbjm;
import com.google.android.gms.internal.ads.zzbjn;
import com.google.android.gms.internal.ads.zzbkh;
import com.google.android.gms.internal.ads.zzbli;
import com.google.android.gms.internal.ads.zzbmf;
import com.google.android.gms.internal.ads.zzbmk;
import com.google.android.gms.internal.ads.zzbpn;
import com.google.android.gms.internal.ads.zzbth;
import com.google.android.gms.internal.ads.zzcbx;
import com.google.android.gms.internal.ads.zzcle;
import com.google.android.gms.internal.ads.zzcws;
import com.google.android.gms.internal.ads.zzcxa;
import com.google.android.gms.internal.ads.zzdwh;

public final class DependencyBuilder implements zzbjm {
  /**
   * Final and set only by the constructor; it becomes the first ComponentImpl argument.
   */
  public final zzbfa appContext;
  public zzbkh configModule;
  public zzbin contextModule;
  public zzbth bridgeModule;
  public zzbmk sessionModule;
  public zzcle loaderModule;
  public zzbpn adsModule;

  public DependencyBuilder(zzbfa appContext) {
    this.appContext = appContext;
  }

  // Synthetic access constructor; the marker argument is unused.
  public DependencyBuilder(zzbfa appContext, AccessMarker marker) {
    this(appContext);
  }

  @Override
  public final zzbjn zzacz() {
    zzdwh.zza(adsModule, zzbpn.class);
    zzdwh.zza(sessionModule, zzbmk.class);
    zzdwh.zza(loaderModule, zzcle.class);
    zzdwh.zza(configModule, zzbkh.class);
    zzdwh.zza(contextModule, zzbin.class);
    zzdwh.zza(bridgeModule, zzbth.class);
    // Arguments are positional and mix the six stored modules with five fresh instances and three
    // trailing nulls, in an order unlike the field order, so moving one changes the slot it fills.
    return new ComponentImpl(appContext, contextModule, bridgeModule,
        new zzbli(), new zzcws(), new zzbmf(),
        new zzcbx(), adsModule,
        sessionModule, new zzcxa(), loaderModule, configModule, null, null, null);
  }

  /**
   * The zza, zzb and zzc overloads are told apart only by parameter type, so a bare null argument
   * can be ambiguous at compile time.
   */
  @Override
  public final zzbjm zza(zzbkh configModule) {
    zzdwh.checkNotNull(configModule);
    // The cast is to the parameter's own declared type, so it changes nothing.
    this.configModule = (zzbkh) configModule;
    return this;
  }

  @Override
  public final zzbjm zza(zzcle loaderModule) {
    zzdwh.checkNotNull(loaderModule);
    this.loaderModule = (zzcle) loaderModule;
    return this;
  }

  @Override
  public final zzbjm zzb(zzbin contextModule) {
    zzdwh.checkNotNull(contextModule);
    this.contextModule = (zzbin) contextModule;
    return this;
  }

  @Override
  public final zzbjm zzb(zzbth bridgeModule) {
    zzdwh.checkNotNull(bridgeModule);
    this.bridgeModule = (zzbth) bridgeModule;
    return this;
  }

  @Override
  public final zzbjm zzc(zzbmk sessionModule) {
    zzdwh.checkNotNull(sessionModule);
    this.sessionModule = (zzbmk) sessionModule;
    return this;
  }

  @Override
  public final zzbjm zzc(zzbpn adsModule) {
    zzdwh.checkNotNull(adsModule);
    this.adsModule = (zzbpn) adsModule;
    return this;
  }

  @Override
  public final Object zzace() {
    // Delegates rather than caching, so each zzace call also yields a new component.
    return zzacz();
  }

}
