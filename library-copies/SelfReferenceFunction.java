/*
 * Passes each object through unchanged, except the stored collection, which becomes the text
 * "(this Collection)". The check uses identity, so an equal but distinct collection is returned as
 * is.
 */
package unnamed;

import com.google.common.base.Function;

import java.util.Collection;

public final class SelfReferenceFunction implements Function<Object, Object> {
    public final Collection collection;

    public SelfReferenceFunction(Collection collection) {
        this.collection = collection;
    }

    @Override
    public Object apply(Object obj) {
        return obj == collection ? "(this Collection)" : obj;
    }
}
