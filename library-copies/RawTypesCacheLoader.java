/*
 * Computes, for a Guava cache, the set of raw classes and interfaces that a type has, including
 * the type itself, through TypeToken.
 */
package unnamed;

import com.google.common.cache.CacheLoader;
import com.google.common.reflect.TypeToken;

import java.util.Set;

public final class RawTypesCacheLoader extends CacheLoader<Class<?>, Set<Class<?>>> {
	
	@Override
	public Set<Class<?>> load(Class<?> type) {
		return (Set) TypeToken.of(type).getTypes().rawTypes();
	}
}
