package unnamed;

import com.google.android.gms.internal.measurement.zzff;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * <p> It's central registry for all schemas.
 */
public final class SchemaRegistry {

    public static final SchemaRegistry DEFAULT = new SchemaRegistry();

    public static SchemaRegistry getDefault() {
        return DEFAULT;
    }
    // Concurrent map from messageInfo class to schema.
    public final ConcurrentMap<Class<?>, Schema<?>> schemas;
    /**
     * One factory per registry; every schema cached here comes from it.
     */
    public final SchemaFactory schemaFactory;

    public SchemaRegistry() {
        schemas = new ConcurrentHashMap<>();
        schemaFactory = new ProtobufSchemaProvider();
    }

    /**
     * <p> Returns the schema for the given message type, creating and caching it on first use.
     * It's safe to call this method concurrently.
     */
    public final <T> Schema<T> getSchema(Class<T> messageType) {
        zzff.a(messageType, "messageType");
        Schema<T> schema = (Schema<T>) schemas.get(messageType);

        // Two threads may both build a schema; putIfAbsent keeps the first stored, and the losing
        // thread adopts it, so all callers share one instance.
        if (schema == null) {
            schema = (Schema<T>) schemaFactory.createSchema(messageType);
            zzff.a(messageType, "messageType");
            zzff.a(schema, "schema");

            Schema<?> existing = schemas.putIfAbsent(messageType, schema);
            if (existing != null) {
                schema = (Schema<T>) existing;
            }
        }

        return schema;
    }

    /**
     * <p> Returns the schema for the runtime class of the given message.
     */
    public final <T> Schema<T> getSchema(T message) {
        // Looks up by runtime class, so a subclass instance gets the subclass schema; a null
        // message throws.
        return getSchema((Class<T>) message.getClass());
    }
}
