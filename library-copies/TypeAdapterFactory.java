/*
 * Contract for building MessageInfo: supports tests whether a message class is handled, and create
 * builds the info for it.
 */
package unnamed;

public interface TypeAdapterFactory
{
    boolean supports(Class<?> messageClass);
    MessageInfo create(Class<?> messageClass);
}
