/*
 * Sits between an image producer and its consumer. It checks the format of the first result once,
 * then either passes results straight on or, for the final result, copies it and runs a transcode
 * job on the factory's executor. The decision is kept in transcodeState, so later results skip the
 * format check.
 */
package unnamed;

import com.facebook.imageformat.DefaultImageFormats;
import com.facebook.imageformat.ImageFormat;
import com.facebook.imageformat.ImageFormatChecker;
import com.facebook.webpsupport.WebpBitmapFactoryImpl;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Executor;

/**
 * Passes encoded images on, handing static WebP images that need transcoding
 * to the transcoder's executor.
 */
public final class WebpTranscodeConsumer
        extends ForwardingConsumer
{
    /**
     * Supplies the executor and is passed to the transcode job.
     */
    public final TranscoderFactory transcoderFactory;
    public final RequestContext listener;
    // 3 = not decided yet, 2 = pass through, 1 = transcode.
    public int transcodeState;


    public WebpTranscodeConsumer(TranscoderFactory transcoderFactory, ImageConsumer consumerOfEncodedImages, RequestContext p) {
        super(consumerOfEncodedImages);
        this.transcoderFactory = transcoderFactory;
        this.listener = p;
        this.transcodeState = 3;
    }

    @Override
    public final void onNewResult(int finalState, Object object) {
        CacheEntry object_CacheEntry = (CacheEntry)object;
        int runningTranscodeState = this.transcodeState;
        int acceptCachedData = 3;
        // The format is read only while the state is undecided and there is an entry to read.
        if (runningTranscodeState == 3 && object_CacheEntry != null) {
            InputStream inputStream = object_CacheEntry.getInputStream();
            inputStream.getClass();
            ImageFormat imageFormat;
            try {
                imageFormat = ImageFormatChecker.getImageFormat(inputStream);
            }
            catch (IOException iOException2) {
                ArgumentChecks.propagate(iOException2);
                throw null;
            }
            if (DefaultImageFormats.a(imageFormat)) {
                // Animated WebP gives backend 0 and so state 1 (transcode); simple, lossless and
                // extended formats give 1 and so pass through; any other format reaching this
                // branch throws.
                if (WebpSupport.bitmapFactory != null) {
                    int webpBackend;
                    if (imageFormat != DefaultImageFormats.WEBP_SIMPLE) {
                        if (imageFormat != DefaultImageFormats.WEBP_LOSSLESS && imageFormat != DefaultImageFormats.WEBP_EXTENDED && imageFormat != DefaultImageFormats.WEBP_EXTENDED_WITH_ALPHA) {
                            if (imageFormat != DefaultImageFormats.WEBP_ANIMATED) {
                                throw new IllegalArgumentException("Image format is not a WebP.");
                            }
                            webpBackend = 0;
                        } else {
                            WebpBitmapFactoryImpl webpBitmapFactory = WebpFactoryHolder.instance;
                            webpBackend = 1;
                        }
                    } else {
                        webpBackend = 1;
                    }
                    acceptCachedData = webpBackend == 0 ? 1 : 2;
                } else {
                    // Without a bitmap factory the image passes through.
                    acceptCachedData = 2;
                }
            } else if (imageFormat != ImageFormat.UNKNOWN) {
                // Any other known format passes through; UNKNOWN leaves the state at 3, so the
                // next result is checked again.
                acceptCachedData = 2;
            }
            this.transcodeState = acceptCachedData;
        }
        int currentTranscodeState = this.transcodeState;
        ImageConsumer unsafeConsumer = this.delegate;
        // In pass-through mode every result, partial or final, goes on at once.
        if (currentTranscodeState == 2) {
            unsafeConsumer.deliverResult(finalState, object_CacheEntry);
        } else if (ImageConsumer.isLast(finalState)) {
            if (this.transcodeState == 1 && object_CacheEntry != null) {
                ImageConsumer unsafeConsumer2 = this.delegate;
                RequestContext requestContext = this.listener;
                TranscoderFactory factory = this.transcoderFactory;
                factory.getClass();
                CacheEntry copiedEntry = CacheEntry.copyOf(object_CacheEntry);
                ProducerRunnable runnable = new ProducerRunnable(factory, unsafeConsumer2, ((BaseRequestContext)requestContext).requestListener, requestContext, "WebpTranscodeProducer", copiedEntry, 1);
                ((Executor)factory.executor).execute(runnable);
            } else {
                // A final result with no entry, or one still undecided, is passed on untouched.
                unsafeConsumer.deliverResult(finalState, object_CacheEntry);
            }
        }
    }
}
