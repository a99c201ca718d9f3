/*
 * Adapts zzgi maps to the MapFieldSchema interface: the field object serves directly as its Map
 * view, isImmutable returns the negation of zzd(), and merging writes into a map for which zzd()
 * is true. New fields come from zzgi.zza().zzb(), and toImmutable calls zzc() on the field and
 * returns that same object. forMapMetadata always throws NoSuchMethodError, and computeSize throws
 * it for any non-empty map.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzgg;
import com.google.android.gms.internal.measurement.zzgi;

import java.util.Iterator;
import java.util.Map;

public final class MapFieldSchema2 implements MapFieldSchema {
	@Override
	public final int computeSize(int fieldNumber, Object mapField, Object metadata) {
		zzgi mapField2 = (zzgi) mapField;
		zzgg metadata2 = (zzgg) metadata;
		// An empty map yields 0; any entry reaches the throw below.
		if (mapField2.isEmpty()) {
			return 0;
		}
		Iterator iterator = mapField2.entrySet().iterator();
		if (iterator.hasNext()) {
			Map.Entry entry = (Map.Entry) iterator.next();
			entry.getKey();
			entry.getValue();
			throw new NoSuchMethodError();
		}
		return 0;
	}

	@Override
	public final Map<?, ?> asMap(Object mapField) {
		return (zzgi) mapField;
	}

	@Override
	public final Map<?, ?> asMapView(Object immutableMap) {
		return (zzgi) immutableMap;
	}

	@Override
	public final MapEntryMetadata<?, ?> forMapMetadata(Object mapField) {
		zzgg metadata = (zzgg) mapField;
		throw new NoSuchMethodError();
	}

	@Override
	public final boolean isImmutable(Object mapField) {
		return !((zzgi) mapField).zzd();
	}

	@Override
	public final Object newMapField(Object mapField) {
		return zzgi.zza().zzb();
	}

	@Override
	public final Object mergeFrom(Object destMapField, Object srcMapField) {
		zzgi destMapField2 = (zzgi) destMapField;
		zzgi srcMapField2 = (zzgi) srcMapField;

		// An empty source leaves the destination untouched and returns it as is, whatever its
		// zzd() state.
		if (!srcMapField2.isEmpty()) {
			// When zzd() is false the merge goes into the zzb() result instead, so callers must
			// keep the returned object rather than destMapField.
			if (!destMapField2.zzd()) destMapField2 = destMapField2.zzb();

			destMapField2.zza(srcMapField2);
		}

		return destMapField2;
	}

	@Override
	public final Object toImmutable(Object mapField) {
		((zzgi) mapField).zzc();

		return mapField;
	}
}
