/*
 * Adapts the wrapped zzib to the zzhu callback interface. Each callback hands its arguments to the
 * object zzib.a returns for the held zzib and to a static zzib method. zzdx instead calls
 * zzib.zzfn and then zzib.a with the held zzib and true.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzhu;
import com.google.android.gms.internal.ads.zzib;

public final class AudioSinkListener implements zzhu
{

    public final zzib audioSink;

    public AudioSinkListener(zzib audioSink)
    {
        this.audioSink = audioSink;
    }

    @Override
    public final void zzc(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) 
    {
        // The same three values go first to the object obtained from the held zzib, then to zzib's
        // static zza.
        zzib.a(this.audioSink).zzb(bufferSize, bufferSizeMs, elapsedSinceLastFeedMs);
        zzib.zza(bufferSize, bufferSizeMs, elapsedSinceLastFeedMs);
    }

    @Override
    public final void zzdx() 
    {
        zzib.zzfn();
        zzib.a(this.audioSink, true);
    }

    @Override
    public final void zzq(int bufferSize) 
    {
        // The same forwarding order as zzc, with only the one int argument.
        zzib.a(this.audioSink).zzr(bufferSize);
        zzib.zzq(bufferSize);
    }

}
