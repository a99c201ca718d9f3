/*
 * Probes each extractor in array order against the input and caches the first that accepts it. It
 * then hands that extractor the output and returns it on every later call until release clears the
 * cache. input.zzgb() runs after every probe, whether the probe accepted, rejected or threw.
 */
package unnamed;

import android.net.Uri;

import com.google.android.gms.internal.ads.zziv;
import com.google.android.gms.internal.ads.zziw;
import com.google.android.gms.internal.ads.zziy;
import com.google.android.gms.internal.ads.zzmj;
import com.google.android.gms.internal.ads.zzof;

import java.io.EOFException;
import java.io.IOException;

/**
 * Selects, from a fixed list, the first extractor that can read the input.
 */
public final class ExtractorSelector {

    public final zziw[] extractors;
    public final zziy output;
    /**
     * Null until a probe succeeds, and again after release; while set, selectExtractor skips
     * probing.
     */
    public zziw extractor;

    public ExtractorSelector(zziw[] extractors, zziy output) {
        this.extractors = extractors;
        this.output = output;
    }

    public final zziw selectExtractor(zziv input, Uri uri) throws InterruptedException, IOException {
        if (this.extractor != null) {
            return this.extractor;
        }
        for (zziw candidate : this.extractors) {
            try {
                if (candidate.zza(input)) {
                    this.extractor = candidate;
                    break;
                }
            } catch (EOFException e) {
            } finally {
                input.zzgb();
            }
        }
        if (this.extractor != null) {
            // The output is attached only at first selection, because later calls return early
            // with the cached extractor.
            this.extractor.zza(this.output);
            return this.extractor;
        }
        String valueOf = zzof.zza(this.extractors);
        // 58 is the length of the two fixed message parts, 34 plus 24 characters, so the builder
        // needs no growth.
        StringBuilder stringBuilder = new StringBuilder(String.valueOf(valueOf).length() + 58);
        stringBuilder.append("None of the available extractors (");
        stringBuilder.append(valueOf);
        stringBuilder.append(") could read the stream.");
        throw new zzmj(stringBuilder.toString(), uri);
    }

    /**
     * Clearing the field after release makes the next selectExtractor call probe all candidates
     * again.
     */
    public final void release() {
        if (this.extractor != null) {
            this.extractor.release();
            this.extractor = null;
        }
    }
}
