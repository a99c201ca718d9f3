package unnamed;

/**
 * Factory interface for creating {@link MessageSchema}s.
 */
public interface ProviderFactory {
  /**
   * Creates a new {@link MessageSchema} for the specified message type.
   */
  <T> MessageSchema<T> getProvider(Class<T> messageType);
}
