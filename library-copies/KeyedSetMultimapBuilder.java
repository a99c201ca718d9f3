/*
 * Builds a SetMultimap that uses keys.a() as its backing map and holds each key's values in hash
 * sets sized by expectedValuesPerKey.
 */
package unnamed;

import com.google.common.collect.MultimapBuilder;
import com.google.common.collect.Multimaps;
import com.google.common.collect.SetMultimap;

public class KeyedSetMultimapBuilder extends MultimapBuilder.SetMultimapBuilder {

    public final MultimapBuilder.MultimapBuilderWithKeys keys;
    public final int expectedValuesPerKey;

    public KeyedSetMultimapBuilder(MultimapBuilder.MultimapBuilderWithKeys keys, int expectedValuesPerKey) {
        this.keys = keys;
        this.expectedValuesPerKey = expectedValuesPerKey;
    }

    @Override
    public SetMultimap build() {
        // Each build call creates a new multimap; the supplier makes a fresh value set for every
        // new key.
        return Multimaps.newSetMultimap(keys.a(), new MultimapBuilder.HashSetSupplier(expectedValuesPerKey));
    }
}
