/*
 * Checks its arguments, then hands the work to a new AudienceFilterEvaluator built from this
 * loader and the given string, and returns the list that evaluator produces; the manager goes only
 * to the base class.
 */
package unnamed;

import androidx.annotation.WorkerThread;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzbr;
import com.google.android.gms.measurement.internal.zzkc;

import java.util.List;

/**
 * The Audience Filter loader.
 */
public final class AudienceFilterLoader extends InitializableBase {

    public AudienceFilterLoader(zzkc manager) {
        super(manager);
    }

    @WorkerThread
    public final List<zzbr.zza> applyAudienceFilters(String str, List<zzbr.zzc> list, List<zzbr.zzk> list2, Long l) {
        // A null or empty string or a null list throws here, before any evaluator is built; the
        // Long is not checked and is passed on as given.
        Preconditions.checkNotEmpty(str);
        Preconditions.checkNotNull(list);
        Preconditions.checkNotNull(list2);
        return new AudienceFilterEvaluator(this, str).evaluate(list, list2, l);

    }

    @Override
    public final boolean doInitialize() {
        return false;
    }
}
