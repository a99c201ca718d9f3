/*
 * An empty implementation of zzdqz typed to zzsp.zzq.zza, adding no members.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzdqz;
import com.google.android.gms.internal.ads.zzsp;

public final class MessageParserAdapter implements zzdqz<zzsp.zzq.zza> {
}
