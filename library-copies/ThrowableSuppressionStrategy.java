/*
 * Records suppressed throwables per exception in a ThrowableListMap, rejecting self-suppression
 * and null entries.
 */
package unnamed;

public final class ThrowableSuppressionStrategy extends SuppressionStrategy {
  public final ThrowableListMap suppressions = new ThrowableListMap();

  public ThrowableSuppressionStrategy() {}

  @Override
  public final void addSuppressed(Throwable exception, Throwable suppressed) {
      // Checked before null, so calling with both arguments null raises IllegalArgumentException
      // rather than NullPointerException.
      if (suppressed == exception) {
         throw new IllegalArgumentException("Self suppression is not allowed.", suppressed);
      }
      if (suppressed == null) {
         throw new NullPointerException("The suppressed exception cannot be null.");
      }
      this.suppressions.getList(exception, true).add(suppressed);
   }
}
