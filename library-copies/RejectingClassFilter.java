package unnamed;

/**
 * A {@code TypeAdapterFactory} that supports no class.
 */
public final class RejectingClassFilter implements TypeAdapterFactory {

  @Override
  public final boolean supports(Class<?> rawType) {
    return false;
  }

  /**
   * Cannot be reached while supports returns false; it throws if it is called anyway.
   */
  @Override
  public final MessageInfo create(Class<?> messageType) {
    throw new IllegalStateException("This should never be called.");
  }
}
