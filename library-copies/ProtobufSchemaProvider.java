/*
 * Builds protobuf message schemas from per-class message info. A message-info factory is chosen
 * once in the constructor, either supplied by the caller or assembled from the generated factory
 * plus one loaded by reflection. createSchema then asks that factory about the requested class.
 * Depending on the answer it builds either a MessageSetSchema or a MessageSchema, choosing lite or
 * full parts by whether the class extends zzfd.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzfd;
import com.google.android.gms.internal.measurement.zzff;

public final class ProtobufSchemaProvider implements SchemaFactory {
    /**
     * Used when the reflective factory lookup fails.
     */
    public static final AdapterRegistry defaultFactory = new NoOpClassAdapterProvider();
    public final AdapterRegistry messageInfoFactory;

    public ProtobufSchemaProvider() {
        // Combines the generated-message factory with the reflectively loaded one in a
        // MessageFactoryRegistry.
        this(new MessageFactoryRegistry(GeneratedMessageInfoFactory.getInstance(), createDefaultMessageInfoFactory()));
    }

    public ProtobufSchemaProvider(AdapterRegistry schemaFactory) {
        this.messageInfoFactory = (AdapterRegistry) zzff.a(schemaFactory, "messageInfoFactory");
    }

    public static AdapterRegistry createDefaultMessageInfoFactory() {
        try {
            Class factoryClass = Class.forName("com.google.protobuf.DescriptorMessageInfoFactory");
            // The descriptor-based factory is looked up by name and its static getInstance is
            // called, so the class can be absent when the program is built.
            return (AdapterRegistry) factoryClass.getDeclaredMethod("getInstance", new Class[0]).invoke(null, new Object[0]);
        } catch (Exception e) {
            // Any failure, such as the class being absent or the invoke throwing, quietly falls
            // back to defaultFactory.
            return defaultFactory;
        }
    }

    @Override
    public final <T> Schema<T> createSchema(Class<T> messageType) {
        SchemaUtil.checkMessageClass(messageType);
        FlagAccessor messageInfo = this.messageInfoFactory.getAdapter(messageType);
        // When isRequired is false, a MessageSchema is built. Otherwise a MessageSetSchema is
        // built from the unknown-field schema, the extension schema and getFlagValue.
        if (!messageInfo.isRequired()) {
            if (zzfd.class.isAssignableFrom(messageType)) {
                // On the lite path, only the usesProto3Syntax case gets the lite extension schema;
                // the other case passes null.
                if (usesProto3Syntax(messageInfo)) {
                    return MessageSchema.newSchema(messageType, messageInfo, InstanceFactories.liteInstanceFactory(), ListFieldAccessor.getSafeAccessor(), SchemaUtil.liteUnknownFieldSchema(), ExtensionSchemaHolder.getLiteSchema(), MapFieldSupport.liteMapSupport());
                }
                return MessageSchema.newSchema(messageType, messageInfo, InstanceFactories.liteInstanceFactory(), ListFieldAccessor.getSafeAccessor(), SchemaUtil.liteUnknownFieldSchema(), null, MapFieldSupport.liteMapSupport());
            } else if (usesProto3Syntax(messageInfo)) {
                return MessageSchema.newSchema(messageType, messageInfo, InstanceFactories.fullInstanceFactory(), ListFieldAccessor.getUnsafeAccessor(), SchemaUtil.fullUnknownFieldSchema(), ExtensionSchemaHolder.getFullSchema(), MapFieldSupport.fullMapSupport());
            } else {
                return MessageSchema.newSchema(messageType, messageInfo, InstanceFactories.fullInstanceFactory(), ListFieldAccessor.getUnsafeAccessor(), SchemaUtil.basicUnknownFieldSchema(), null, MapFieldSupport.fullMapSupport());
            }
        } else if (zzfd.class.isAssignableFrom(messageType)) {
            // A class that extends zzfd gets the lite unknown-field and extension schemas, and any
            // other class gets the full ones.
            return MessageSetSchema.create(SchemaUtil.liteUnknownFieldSchema(), ExtensionSchemaHolder.getLiteSchema(), messageInfo.getFlagValue());
        } else {
            return MessageSetSchema.create(SchemaUtil.fullUnknownFieldSchema(), ExtensionSchemaHolder.getFullSchema(), messageInfo.getFlagValue());
        }
    }

    /**
     * True only when the message info's index equals the constant zzfd.zze.zzh.
     */
    public static boolean usesProto3Syntax(FlagAccessor messageInfo) {
        return messageInfo.getIndex() == zzfd.zze.zzh;
    }
}
