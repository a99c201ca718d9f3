/*
 * Loads media from a URI: it opens the data source, picks an extractor for the stream and runs it
 * until it finishes, fails or is cancelled. Each pass of zzhk opens the source at the position
 * held in positionHolder and wraps it as input. It applies any pending seek once, then blocks on
 * conditionVariable before every extractor read. When reading moves more than the holder's check
 * interval past the last reported position, conditionVariable.zzig is called and the holder's
 * continue-loading runnable is posted to its handler. cancelLoad only sets a volatile flag that
 * both loops test.
 */
package unnamed;

import android.net.Uri;

import com.google.android.gms.internal.ads.zzit;
import com.google.android.gms.internal.ads.zziv;
import com.google.android.gms.internal.ads.zziw;
import com.google.android.gms.internal.ads.zzjc;
import com.google.android.gms.internal.ads.zzne;
import com.google.android.gms.internal.ads.zznf;
import com.google.android.gms.internal.ads.zznq;
import com.google.android.gms.internal.ads.zznr;
import com.google.android.gms.internal.ads.zznt;
import com.google.android.gms.internal.ads.zzof;

import java.io.IOException;

public final class ExtractingLoadable implements zznq {
    /**
     * Volatile, so a cancelLoad call from another thread becomes visible to the loops in zzhk.
     */
    public volatile boolean cancelled;
    public final ExtractorHolder extractorHolder;
    public final Uri uri;
    public final zzne dataSource;
    public final ExtractorSelector extractorFactory;
    public final zznt conditionVariable;
    public final zzjc positionHolder;
    public boolean seekPending;
    public long contentLength;
    public long seekTimeUs;

    public ExtractingLoadable(ExtractorHolder extractingLoaderHolder, Uri uri, zzne dataSource, ExtractorSelector extractorFactory, zznt conditionVariable) {
        this.extractorHolder = extractingLoaderHolder;
        this.uri = (Uri)zznr.checkNotNull(uri);
        this.dataSource = (zzne)zznr.checkNotNull(dataSource);
        this.extractorFactory = (ExtractorSelector)zznr.checkNotNull(extractorFactory);
        this.conditionVariable = conditionVariable;
        this.positionHolder = new zzjc();
        this.seekPending = true;
        // -1 marks an unknown length, and zzhk keeps it when the source reports -1.
        this.contentLength = -1L;
    }

    public static long getContentLength(ExtractingLoadable loadable) {
        return loadable.contentLength;
    }

    /**
     * Records a seek target: the next pass of zzhk opens the source at position and passes
     * seekTimeUs to the newly chosen extractor.
     */
    public final void setSeekTime(long position, long timeUs) {
        this.positionHolder.zzamq = position;
        this.seekTimeUs = timeUs;
        this.seekPending = true;
    }

    @Override
    public final void cancelLoad() {
        this.cancelled = true;
    }

    @Override
    public final boolean zzhj() {
        return this.cancelled;
    }

    @Override
    public final void zzhk() throws IOException, InterruptedException {
        int result = 0;

        while (result == 0 && !this.cancelled) {
            zziv input = null;

            try {
                long position = this.positionHolder.zzamq;
                // Opens the source from position with unbounded length; the returned value is the
                // length remaining from there, or -1.
                this.contentLength = this.dataSource.zza(new zznf(this.uri, position, -1L, ExtractorHolder.getCacheKey(extractorHolder)));
                if (this.contentLength != -1L) {
                    // Turns a remaining length into an absolute end: opening at 1000 with 500
                    // bytes left gives 1500.
                    this.contentLength += position;
                }

                input = new zzit(this.dataSource, position, this.contentLength);
                zziw extractor = this.extractorFactory.selectExtractor(input, this.dataSource.getUri());
                if (this.seekPending) {
                    extractor.zzc(position, this.seekTimeUs);
                    this.seekPending = false;
                }

                while(true) {
                    if (result != 0 || this.cancelled) {
                        break;
                    }

                    // Waits until the condition variable is open, so loading pauses while it is
                    // closed.
                    this.conditionVariable.block();
                    result = extractor.zza(input, this.positionHolder);
                    // Example: with a check interval of 1024 and a last reported position of 0,
                    // reaching 2000 reports progress and makes 2000 the new base.
                    if (input.getPosition() > ExtractorHolder.getCheckIntervalBytes(extractorHolder) + position) {
                        position = input.getPosition();
                        this.conditionVariable.zzig();
                        ExtractorHolder.getHandler(extractorHolder).post(ExtractorHolder.getContinueLoadingRunnable(extractorHolder));
                    }
                }
            } catch (Throwable throwable) {
                // On failure the holder takes the input's position so a later load resumes where
                // reading stopped. When result is 1, the extractor has already set the position.
                if (result != 1 && input != null) {
                    this.positionHolder.zzamq = input.getPosition();
                }

                // zzof.zza gets the data source before the throwable is rethrown, just as it does
                // at the end of each normal pass.
                zzof.zza(this.dataSource);
                throw throwable;
            }

            // A result of 1 asks for a new load from the position already set in the holder.
            if (result == 1) {
                result = 0;
            } else {
                // For any other result, the holder keeps the input's end position; a nonzero
                // result then ends the outer loop.
                this.positionHolder.zzamq = input.getPosition();
            }

            zzof.zza(this.dataSource);
        }

    }
}
