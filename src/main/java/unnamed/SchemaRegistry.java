/*
 * Returns the schema for a message class, building it only on a cache miss. A miss checks the
 * class against the lite and generated base classes, gets message info from the factory, and
 * chooses a builder by flag bit 2 of that info, by whether the class is lite, and by the info's
 * kind index. putIfAbsent settles races between threads that build the same schema.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A process-wide cache of schemas, keyed by message class.
 */
public final class SchemaRegistry {
    public static final SchemaRegistry DEFAULT = new SchemaRegistry();
    public final MessageFactory factory;
    public final ConcurrentHashMap cache = new ConcurrentHashMap<>();

    public final MessageInfoSchema getMessageInfo(Class messageType) {
        Charset charset = Strings.CHARSET;
        // Null is rejected with a named exception before the cache lookup, which would also reject
        // a null key.
        if (messageType == null) {
            throw new NullPointerException("messageType");
        }
        ConcurrentHashMap cache = this.cache;
        MessageInfoSchema schema = (MessageInfoSchema) cache.get(messageType);
        if (schema == null) {
            MessageFactory factory = this.factory;
            factory.getClass();
            Class generatedMessageClass = RuntimeSupport.generatedMessageClass;
            // A non-lite class must extend RuntimeSupport.generatedMessageClass; when that class
            // is null, the check is skipped.
            if (!GeneratedMessageLite.class.isAssignableFrom(messageType)) {
                Class baseClass = RuntimeSupport.generatedMessageClass;
                if (baseClass != null && !baseClass.isAssignableFrom(messageType)) {
                    throw new IllegalArgumentException("Message classes must extend GeneratedMessage or GeneratedMessageLite");
                }
            }
            MessageInfo messageInfo = factory.infoFactory.messageInfoFor(messageType);
            StructuredMessageInfo structuredInfo = (StructuredMessageInfo) messageInfo;
            // With bit 2 set, for example flags 3, a MessageSchemaImpl is built straight from the
            // field array, with the lite or full factory and extensions picked by class type.
            if ((structuredInfo.flags & 2) == 2) {
                boolean isLite = GeneratedMessageLite.class.isAssignableFrom(messageType);
                FieldArray fields = structuredInfo.fields;
                if (isLite) {
                    SchemaFactory liteFactory = RuntimeSupport.liteSchemaFactory;
                    ExtensionRegistry liteExtensions = ExtensionSchemas.lite;
                    schema = new MessageSchemaImpl(liteFactory, liteExtensions, fields);
                } else {
                    SchemaFactory fullFactory = RuntimeSupport.fullSchemaFactory;
                    ExtensionRegistry fullExtensions = ExtensionSchemas.full;
                    // Null full extensions throw IllegalStateException here rather than letting a
                    // schema be built without them.
                    if (fullExtensions == null) {
                        throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
                    }
                    schema = new MessageSchemaImpl(fullFactory, fullExtensions, fields);
                }
            } else if (GeneratedMessageLite.class.isAssignableFrom(messageType)) {
                // Kind index 1 builds with no extension schema; any other index passes the lite
                // extensions. Lite classes use unsafeSchema here, while full classes use
                // liteSchema below.
                switch (KindSwitchMap.indices[EnumOrdinals.ordinal(structuredInfo.getKind())]) {
                    case 1:
                        schema = SchemaBuilder.newSchema(messageInfo, FieldInfoFactory.lite, SchemaHolder.unsafeSchema, RuntimeSupport.liteSchemaFactory, null, MessageFieldType.lite);
                        break;
                    default:
                        schema = SchemaBuilder.newSchema(messageInfo, FieldInfoFactory.lite, SchemaHolder.unsafeSchema, RuntimeSupport.liteSchemaFactory, ExtensionSchemas.lite, MessageFieldType.lite);
                        break;
                }
            } else {
                switch (KindSwitchMap.indices[EnumOrdinals.ordinal(structuredInfo.getKind())]) {
                    case 1:
                        schema = SchemaBuilder.newSchema(messageInfo, FieldInfoFactory.full, SchemaHolder.liteSchema, RuntimeSupport.fullSchemaFactory, null, MessageFieldType.full);
                        break;
                    default:
                        {
                            LiteFactory fieldInfoFactory = FieldInfoFactory.full;
                            LiteSchema listSchema = SchemaHolder.liteSchema;
                            SchemaFactory fullFactory = RuntimeSupport.fullSchemaFactory;
                            ExtensionRegistry fullExtensions = ExtensionSchemas.full;
                            if (fullExtensions == null) {
                                throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
                            }
                            schema = SchemaBuilder.newSchema(messageInfo, fieldInfoFactory, listSchema, fullFactory, fullExtensions, MessageFieldType.full);
                            break;
                        }
                }
            }
            // If another thread cached a schema first, that one is returned and this one is
            // dropped, so all callers share one instance per class.
            MessageInfoSchema existing = (MessageInfoSchema) cache.putIfAbsent(messageType, schema);
            if (existing != null) {
                schema = existing;
            }
        }
        return schema;
    }

    public SchemaRegistry() {
        // The factory is created once per registry and supplies message info on every miss.
        this.factory = new MessageFactory();
    }
}
