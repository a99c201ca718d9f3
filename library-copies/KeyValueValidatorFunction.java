/*
 * Returns each value unchanged once the entry's constraint has checked it together with the
 * entry's key; if the constraint rejects it, its exception reaches the caller.
 */
package unnamed;

public class KeyValueValidatorFunction implements Transformer {

    public final ConstrainedMapEntry2 entry;

    public KeyValueValidatorFunction(ConstrainedMapEntry2 entry) {
        this.entry = entry;
    }

    @Override
    public Object transform(Object value) {
        this.entry.constraint.checkKeyValue(this.entry.getKey(), value);
        return value;
    }
}
