/*
 * Abstract contract with no behavior of its own; subclasses supply per-message operations over
 * extension data. These cover default-instance checks, writing and sizing map entries through a
 * MessageWriter, getting, mutating or clearing a FieldSet<T>, and parsing a field from zzap input.
 */
package unnamed;

import com.google.android.gms.internal.places.zzap;
import com.google.android.gms.internal.places.zzax;
import com.google.android.gms.internal.places.zzck;

import java.util.Map;

public abstract class ExtensionHandler<T extends zzax<T>> {
    public abstract boolean isDefaultInstance(zzck message);

    public abstract void addVarint(MessageWriter writer, Map.Entry<?, ?> entry);

    public abstract FieldSet<T> findExtension(Object message);

    public abstract FieldSet<T> getMutableExtensions(Object message);

    public abstract void clearExtensions(Object message);

    public abstract int computeEntrySize(Map.Entry<?, ?> entry);

    public abstract Object parseExtension(zzap input, zzck message, int fieldNumber);
}
