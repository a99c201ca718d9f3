/*
 * Holds two extension schemas created once at class load: a lite one built directly and a full one
 * loaded by reflection. getFullSchema refuses to return a null full schema.
 */
package unnamed;

public final class ExtensionSchemaHolder {
    public static final ExtensionSchemaBase<?> liteSchema = new ExtensionSchema();
    public static final ExtensionSchemaBase<?> loadedFullSchema = fullSchema();

    public static ExtensionSchemaBase<?> getLiteSchema() {
        return liteSchema;
    }

    public static ExtensionSchemaBase<?> getFullSchema() {
        ExtensionSchemaBase<?> fullSchema = loadedFullSchema;
        if (fullSchema == null) {
            throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
        }
        return fullSchema;
    }

    public static ExtensionSchemaBase<?> fullSchema() {
        try {
            return (ExtensionSchemaBase) Class.forName("com.google.protobuf.ExtensionSchemaFull").getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
        } catch (Exception e) {
            return null;
        }
    }
}
