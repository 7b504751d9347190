/*
 * Bundles one sticker codec setup, made of an encoder, codec, decoder, formatter, validator and
 * two limit maps, all taken from a StickerConfigBuilder. DEFAULT is built once when the class
 * loads.
 */
package unnamed;

public final class CodecConfig{

    public static final CodecConfig DEFAULT;
    public final StickerEncoder encoder;
    public final StickerCodec codec;
    public final StickerDecoder decoder;
    public final LimitMap primaryLimits;
    public final LimitMap secondaryLimits;
    public final StickerFormatter formatter;
    public final StickerValidator validator;

    static {
        StickerConfigBuilder builder = new StickerConfigBuilder(4);
        DEFAULT = new CodecConfig(builder);
    }

    public CodecConfig(StickerConfigBuilder builder) {
        super();
        this.codec = (StickerCodec) builder.codec;
        this.decoder = (StickerDecoder) builder.decoder;
        this.encoder = (StickerEncoder) builder.encoder;
        // New LimitMap objects are built from the builder's maps, while the other fields keep the
        // builder's objects as they are.
        this.primaryLimits = new LimitMap((LimitMap) builder.primaryLimits);
        this.secondaryLimits = new LimitMap((LimitMap) builder.secondaryLimits);
        this.formatter = (StickerFormatter) builder.formatter;
        this.validator = (StickerValidator) builder.validator;
    }


}
