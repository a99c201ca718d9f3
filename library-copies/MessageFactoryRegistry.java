/*
 * Combines several AdapterRegistry instances into one. Each query walks the delegates in array
 * order and the first one whose hasAdapter returns true answers.
 */
package unnamed;

public final class MessageFactoryRegistry implements AdapterRegistry 
{
    public AdapterRegistry[] factories;

    public MessageFactoryRegistry(AdapterRegistry... factoriesP) 
    {
        this.factories = factoriesP;
    }

    @Override
    public final FlagAccessor getAdapter(Class<?> clazz) 
    {
        // Order matters: an earlier registry shadows later ones for the same class.
        for (AdapterRegistry factory : factories) 
        {
            if (factory.hasAdapter(clazz)) 
            {
                return factory.getAdapter(clazz);
            }
        }
        // Reached when no delegate claims the class, including with an empty array. The length
        // test only chooses how the message is built.
        throw new UnsupportedOperationException(
                ((String) ((clazz.getName().length() != 0) ? "No factory is available for message type: ".concat(clazz.getName())
                        : new String("No factory is available for message type: ")))
        );        
    }

    @Override
    public final boolean hasAdapter(Class<?> clazz) 
    {
        // Uses the same order and test as getAdapter, so both methods agree on which classes are
        // supported.
        for (AdapterRegistry factory : factories) 
        {
            if (factory.hasAdapter(clazz)) 
            {
                return true;
            }
        }
        return false;
    }
}
