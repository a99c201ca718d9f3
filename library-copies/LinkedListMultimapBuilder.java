/*
 * Builds list multimaps: the key map comes from the wrapped keys builder and the per-key value
 * lists come from the LinkedListSupplier.a() supplier.
 */
package unnamed;

import com.google.common.collect.ListMultimap;
import com.google.common.collect.MultimapBuilder;
import com.google.common.collect.Multimaps;

public class LinkedListMultimapBuilder
      extends MultimapBuilder.ListMultimapBuilder<Object, Object> {

    /**
     * Source of the backing key map; build passes keys.a() as the map argument to
     * Multimaps.newListMultimap.
     */
    public final MultimapBuilder.MultimapBuilderWithKeys keys;

      public LinkedListMultimapBuilder(MultimapBuilder.MultimapBuilderWithKeys keys) {
      this.keys = keys;
    }

    @Override
    public ListMultimap<Object, Object> build() {
      return Multimaps.newListMultimap(keys.a(), MultimapBuilder.LinkedListSupplier.a());
    }
  }
