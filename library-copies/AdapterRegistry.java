/*
 * Contract that maps a class to its FlagAccessor and reports whether one exists.
 */
package unnamed;

public interface AdapterRegistry {
    FlagAccessor getAdapter(Class<?> cls);

    boolean hasAdapter(Class<?> cls);
}
