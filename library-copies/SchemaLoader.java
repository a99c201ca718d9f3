/*
 * Provides two shared Mapper instances: the lite one is a NewInstanceFactory, the full one is
 * built by reflection when the class loads.
 */
package unnamed;

public final class SchemaLoader {

  public static final Mapper FULL_SCHEMA = loadFullSchema();
  public static final Mapper LITE_SCHEMA = new NewInstanceFactory();


  public static Mapper getFullSchema() {
    return FULL_SCHEMA;
  }

  public static Mapper getLiteSchema() {
    return LITE_SCHEMA;
  }

  public static Mapper loadFullSchema() {
    try {
      Class<?> resultClass = Class.forName("com.google.protobuf.NewInstanceSchemaFull");
      return (Mapper) resultClass.getDeclaredConstructor().newInstance();
    } catch (Exception e) {
      return null;
    }
  }
}
