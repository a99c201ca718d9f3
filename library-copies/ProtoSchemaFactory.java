/*
 * Builds a MessageSchema for a message class from the MessageInfo that the configured factory
 * produces. Message-set classes get a MessageSetSchema2, and all other classes get a
 * ReflectiveMessageSchema. In both cases, subclasses of zzbc take the lite helpers and other
 * classes take the full ones. For reflective schemas, the isProto3 result also picks the field
 * schema and whether an extension schema is passed. The default constructor combines
 * DefaultDescriptorSource with a factory found by reflection.
 */
package unnamed;

import com.google.android.gms.internal.places.zzbc;
import com.google.android.gms.internal.places.zzbd;

public final class ProtoSchemaFactory implements ProviderFactory {
    /**
     * Fallback returned whenever the reflective lookup fails.
     */
    public static final TypeAdapterFactory EMPTY_INFO_FACTORY = new RejectingClassFilter();
    public final TypeAdapterFactory messageInfoFactory;

    public static TypeAdapterFactory getDefaultMessageInfoFactory() {
        try {
            // Looks the class up by name at run time and calls its static getInstance; any
            // exception, including a missing class or method, returns EMPTY_INFO_FACTORY instead.
            final Class<?> clazz = Class.forName("com.google.protobuf.DescriptorMessageInfoFactory");
            return (TypeAdapterFactory) clazz.getDeclaredMethod("getInstance").invoke(null);
        } catch (Exception ignore) {
            return EMPTY_INFO_FACTORY;
        }
    }

    public static boolean isProto3(MessageInfo messageInfo) {
        return messageInfo.getSyntax() == zzbc.zze.zzit;
    }

    public ProtoSchemaFactory() {
        this(new ComposedMessageInfoFactory(DefaultDescriptorSource.getInstance(),
                getDefaultMessageInfoFactory()));
    }

    public ProtoSchemaFactory(TypeAdapterFactory messageInfoFactory) {
        zzbd.a(messageInfoFactory, "messageInfoFactory");
        this.messageInfoFactory = (TypeAdapterFactory) messageInfoFactory;
    }

    @Override
    public final <T> MessageSchema<T> getProvider(Class<T> clazz) {
        // Validates the class before asking the factory for its MessageInfo.
        SchemaHelper.checkMessageClass(clazz);
        MessageInfo messageInfo = messageInfoFactory.create(clazz);
        if (messageInfo.isMessageSet()) {
            // Subclasses of zzbc get the lite field and extension schemas; other classes get the
            // full ones.
            if (zzbc.class.isAssignableFrom(clazz)) {
                return MessageSetSchema2.create(SchemaHelper.liteFieldSchema(), ProtobufSchemaLoader.getLiteSchema(),
                        messageInfo.getDefaultInstance());
            }
            return MessageSetSchema2.create(SchemaHelper.fullFieldSchema(), ProtobufSchemaLoader.requireSchema(),
                    messageInfo.getDefaultInstance());
        } else {
            if (zzbc.class.isAssignableFrom(clazz)) {
                boolean proto3 = isProto3(messageInfo);
                if (proto3) {
                    // Branches where isProto3 is true pass an extension schema; the other branches
                    // pass null.
                    return ReflectiveMessageSchema.newSchema(clazz, messageInfo,
                            SchemaLoader.getLiteSchema(),
                            FieldAccessor.getSafe(),
                            SchemaHelper.liteFieldSchema(),
                            ProtobufSchemaLoader.getLiteSchema(),
                            NewInstanceSchemas.lite()
                    );
                } else {
                    return ReflectiveMessageSchema.newSchema(clazz, messageInfo,
                            SchemaLoader.getLiteSchema(),
                            FieldAccessor.getSafe(),
                            SchemaHelper.liteFieldSchema(),
                            null,
                            NewInstanceSchemas.lite()
                    );
                }
            } else {
                boolean proto3 = isProto3(messageInfo);
                if (proto3) {
                    // Classes outside zzbc use FieldAccessor.getUnsafe and the full new-instance
                    // schema in place of the safe accessor and the lite one.
                    return ReflectiveMessageSchema.newSchema(clazz, messageInfo,
                            SchemaLoader.getFullSchema(),
                            FieldAccessor.getUnsafe(),
                            SchemaHelper.fullFieldSchema(),
                            ProtobufSchemaLoader.requireSchema(),
                            NewInstanceSchemas.full()
                    );
                } else {
                    // This branch alone uses fullFieldSchemaNoExtensions.
                    return ReflectiveMessageSchema.newSchema(clazz, messageInfo,
                            SchemaLoader.getFullSchema(),
                            FieldAccessor.getUnsafe(),
                            SchemaHelper.fullFieldSchemaNoExtensions(),
                            null,
                            NewInstanceSchemas.full()
                    );
                }
            }
        }
    }
}
