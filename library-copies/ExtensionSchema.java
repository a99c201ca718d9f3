/*
 * Adapts extension handling for one generated message family to the shared extension schema.
 * Extension sets are read from the zzc field of zzfd.zzd instances, and the mutable set comes from
 * that object's zza method. makeImmutable freezes whatever getExtensions returns. Whether a
 * default instance carries extensions is decided only by its runtime type. Parsing an extension is
 * delegated to the registry's zza lookup, keyed by the default instance and a number.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzdu;
import com.google.android.gms.internal.measurement.zzeq;
import com.google.android.gms.internal.measurement.zzfd;
import com.google.android.gms.internal.measurement.zzgo;

import java.util.Map;

public final class ExtensionSchema extends ExtensionSchemaBase<zzfd.a> {
    @Override
    public final int getEntrySize(Map.Entry<?, ?> entry) {
        zzfd.a fieldDescriptor = (zzfd.a) entry.getKey();
        throw new NoSuchMethodError();
    }

    @Override
    public final Object parseExtension(zzeq extensionRegistry, zzgo defaultInstance, int i) {
        return extensionRegistry.zza(defaultInstance, i);
    }

    @Override
    public final <UT, UB> UB parseAndMergeUnknown(MessageReader MessageReader, Object obj, zzeq extensionRegistry, FieldSet2<zzfd.a> FieldSet2, UB ub, UnknownFieldSchema2<UT, UB> UnknownFieldSchema2) {
        zzfd.zzf message = (zzfd.zzf) obj;
        throw new NoSuchMethodError();
    }

    @Override
    public final FieldSet2<zzfd.a> getExtensions(Object obj) {
        // Throws ClassCastException for any object that is not a zzfd.zzd; hasExtensions tests the
        // same type on default instances.
        return ((zzfd.zzd) obj).zzc;
    }

    @Override
    public final void writeEntry(ProtoWriter ProtoWriter, Map.Entry<?, ?> entry) {
        zzfd.a fieldDescriptor = (zzfd.a) entry.getKey();
        throw new NoSuchMethodError();
    }

    @Override
    public final void mergeFromLite(zzdu data, Object obj, zzeq extensionRegistry, FieldSet2<zzfd.a> FieldSet2) {
        zzfd.zzf message = (zzfd.zzf) obj;
        throw new NoSuchMethodError();
    }

    @Override
    public final void mergeFromReader(MessageReader MessageReader, Object obj, zzeq extensionRegistry, FieldSet2<zzfd.a> FieldSet2) {
        zzfd.zzf message = (zzfd.zzf) obj;
        throw new NoSuchMethodError();
    }

    @Override
    public final boolean hasExtensions(zzgo defaultInstance) {
        return defaultInstance instanceof zzfd.zzd;
    }

    @Override
    public final FieldSet2<zzfd.a> getMutableExtensions(Object obj) {
        return ((zzfd.zzd) obj).zza();
    }

    @Override
    public final void makeImmutable(Object obj) {
        getExtensions(obj).makeImmutable();
    }
}
