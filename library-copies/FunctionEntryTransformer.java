/*
 * Turns a Function on values into a map entry transformer. Each entry's value is passed to the
 * function and the key is not used, so a given value maps the same way under any key.
 */
package unnamed;

import com.google.common.base.Function;
import com.google.common.collect.Maps;

public final class FunctionEntryTransformer<K, V1, V2>
implements Maps.EntryTransformer<K, V1, V2> {
    public final Function<? super V1, V2> function;

    public FunctionEntryTransformer(Function<? super V1, V2> function) {
        this.function = function;
    }

    @Override
    public V2 transformEntry(K k, V1 v1) {
        return this.function.apply(v1);
    }
}
