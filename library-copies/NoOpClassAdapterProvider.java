/*
 * ClassAdapterProvider that reports no adapter for any class, so getAdapter is never expected to
 * run; calling it throws IllegalStateException.
 */
package unnamed;

public final class NoOpClassAdapterProvider implements ClassAdapterProvider {
   @Override
   public final boolean hasAdapter(Class<?> clazz) {
      return false;
   }

   @Override
   public final FlagAccessor getAdapter(Class<?> clazz) {
      throw new IllegalStateException("This should never be called.");
   }
}
