/*
 * Turns a cache entry into a decoded image through a WebpImageFactory, which is built on first use
 * and kept on the wrapped AnimatedFactoryV2Impl. decode takes a reference to the entry's image. It
 * encodes that image's bitmap with the static WebpEncoder, or only its width and height when there
 * is no bitmap. It wraps the result with WebpImageFactory.createImage, using the entry's image
 * format, and closes the reference in a finally block whether encoding succeeds or throws.
 */
package unnamed;

import android.graphics.Bitmap;

import com.facebook.fresco.animation.factory.AnimatedFactoryV2Impl;

public final class AnimatedDecoderAdapter implements AnimatedImageDecoder {
    public final AnimatedFactoryV2Impl factory;

    public AnimatedDecoderAdapter(AnimatedFactoryV2Impl factory) {
        this.factory = factory;
    }

    @Override // unnamed.AnimatedImageDecoder
    public final CloseableImage decode(CacheEntry cacheEntry, int length, QualityInfo qualityInfo, DecodeOptions decodeOptions) {
        AnimatedFactoryV2Impl factory = this.factory;
        // The image factory is created lazily on first use
        if (factory.e == null) {
            FactoryProvider provider = new FactoryProvider(15, factory);
            factory.e = new WebpImageFactory(provider, factory.a, factory.l);
        }
        Bitmap.Config config = decodeOptions.bitmapConfig;
        WebpEncoder webpEncoder = WebpImageFactory.webpEncoder;
        // With no encoder installed, decoding fails before any reference is taken, so there is
        // nothing to close yet.
        if (webpEncoder == null) {
            throw new UnsupportedOperationException("To encode animated webp please add the dependency to the animated-webp module");
        }
        // This is the reference that the finally block below closes, once the encoded image has
        // been created.
        ImageReference reference = ImageReference.cloneOrNull(cacheEntry.value);
        try {
            EphemeralBitmap ephemeralBitmap = (EphemeralBitmap) ((DecodedImage) reference.get());
            // When getBitmap() returns null, only the size is passed on: a 512x512 image with no
            // bitmap goes through encodeDimensions(512, 512, decodeOptions).
            CloseableImage image = WebpImageFactory.createImage(cacheEntry.imageFormat, decodeOptions, ephemeralBitmap.getBitmap() != null ? webpEncoder.encodeBitmap(ephemeralBitmap.getBitmap(), decodeOptions) : webpEncoder.encodeDimensions(ephemeralBitmap.getWidth(), ephemeralBitmap.getHeight(), decodeOptions));
            return image;
        } finally {
            ImageReference.closeSafely(reference);
        }
    }
}
