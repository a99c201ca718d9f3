/*
 * Supplies two extension handlers. The lite one is constructed directly. The full one is loaded by
 * reflection during class initialization, and it is null when that class cannot be found or
 * constructed.
 */
package unnamed;

public final class ProtobufSchemaLoader {
    public static final ExtensionHandler<?> fullSchema = loadFullSchema();

    public static final ExtensionHandler<?> liteSchema = new ExtensionSchemaLite();

    public static ExtensionHandler<?> loadFullSchema() {
        try {
            Class schemaClass = Class.forName("com.google.protobuf.ExtensionSchemaFull");
            return (ExtensionHandler) schemaClass.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            return null;
        }
    }

    public static ExtensionHandler<?> getLiteSchema() {
        return liteSchema;
    }

    public static ExtensionHandler<?> requireSchema() {
        ExtensionHandler schema = fullSchema;
        // Callers that need the full handler get an IllegalStateException when reflective loading
        // failed.
        if (schema != null) {
            return schema;
        } else {
            throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
        }
    }
}
