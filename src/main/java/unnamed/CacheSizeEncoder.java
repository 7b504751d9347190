/*
 * Serializes a CacheSizeLimits value as two long fields through a shared singleton encoder. The
 * static initializer builds both field keys once, each from a name builder plus an annotation
 * carrying its tag, and encode then writes the current size and then the max size.
 */
package unnamed;

import java.io.IOException;

public final class CacheSizeEncoder implements Encoder {
    public static final CacheSizeEncoder INSTANCE = new CacheSizeEncoder();

    public static final FieldKey CURRENT_CACHE_SIZE_BYTES;

    public static final FieldKey MAX_CACHE_SIZE_BYTES;

    static {
        FieldDescriptorBuilder currentBuilder = FieldKey.builder("currentCacheSizeBytes");
        ProtoAnnotationBuilder currentAnnotation = ProtoAnnotationBuilder.create();
        // The tag is set on the annotation before build, so this key carries tag 1 and the max key
        // carries tag 2.
        currentAnnotation.tag = 1;
        CURRENT_CACHE_SIZE_BYTES = FieldDescriptors.build(currentAnnotation, currentBuilder);
        FieldDescriptorBuilder maxBuilder = FieldKey.builder("maxCacheSizeBytes");
        ProtoAnnotationBuilder maxAnnotation = ProtoAnnotationBuilder.create();
        maxAnnotation.tag = 2;
        MAX_CACHE_SIZE_BYTES = FieldDescriptors.build(maxAnnotation, maxBuilder);
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        CacheSizeLimits cacheSizeLimits = (CacheSizeLimits) value;
        EncoderContext encoderContext = (EncoderContext) context;
        encoderContext.addLong(CURRENT_CACHE_SIZE_BYTES, cacheSizeLimits.currentCacheSizeBytes);
        encoderContext.addLong(MAX_CACHE_SIZE_BYTES, cacheSizeLimits.maxCacheSizeBytes);
    }
}
