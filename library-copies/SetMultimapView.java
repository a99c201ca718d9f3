/*
 * Multimap view that is also a SetMultimap, with asSetMultimap giving its SetMultimap form.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.collect.SetMultimap;

@GwtCompatible
public interface SetMultimapView<K, V> extends MultimapView<K, V>, SetMultimap<K, V> {
    SetMultimap<K, V> asSetMultimap();
}
