package unnamed;

import com.google.common.collect.Multimap;

public interface MultimapProvider {
    /**
     * Returns class-keyed ClassBoundEvent entries for the given object.
     */
    Multimap<Class<?>, ClassBoundEvent> getMultimap(Object obj);
}
