/*
 * Provides a single process-wide cache that maps message classes to MessageSchema3 instances,
 * building schemas lazily through DefaultSchemaFactory.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzdqx;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class SchemaRegistry2 {
    public static final SchemaRegistry2 INSTANCE = new SchemaRegistry2();

    public final ConcurrentMap<Class<?>, MessageSchema3<?>> schemaCache =
            new ConcurrentHashMap<Class<?>, MessageSchema3<?>>();

    public final SchemaFactory schemaFactory = new DefaultSchemaFactory();

    public static SchemaRegistry2 getInstance() {
        return INSTANCE;
    }

    public final <T> MessageSchema3<T> schemaFor(Class<T> messageType) {
        zzdqx.a(messageType, "messageType");
        MessageSchema3<T> schema = (MessageSchema3<T>) schemaCache.get(messageType);

        // On a cache miss, two threads may each build a schema. putIfAbsent stores only the first
        // one, and every caller then returns that stored schema, so a class never ends up with two
        // cached schemas.
        if (schema == null) {
            schema = schemaFactory.createSchema(messageType);
            zzdqx.a(messageType, "messageType");
            zzdqx.a(schema, "schema");
            // If a schema is already registered for this class, whether from this thread
            // or another, the existing schema is used.
            MessageSchema3<T> previous = (MessageSchema3<T>) schemaCache.putIfAbsent(messageType, schema);
            if (previous != null) {
                schema = previous;
            }
        }
        return schema;
    }

    /**
     * The lookup uses the runtime class of the message, so an instance of a subclass is looked up
     * under that subclass and not under the declared type T.
     */
    public final <T> MessageSchema3<T> schemaFor(T message) {
        return schemaFor((Class<T>) message.getClass());
    }
}
