/*
 * Exposes native bitmap routines from the garterio_bge library as static Java calls. A static
 * initializer loads the library the first time the class is used, and each public method hands its
 * bitmaps to a private native counterpart. resize, unmultiplyAlpha and blendMask turn a true
 * native result into a NativeCallException, and blendMask raises it undeclared through
 * sneakyThrow. No state is kept on the Java side.
 */
package es.garterio.bge;

import android.graphics.Bitmap;

/**
 * Thin wrappers over native image routines in the garterio_bge library. Where a native call's
 * boolean is checked, true means failure.
 */
public class BackgroundEraserUtils {
    static {
        // Runs once at class initialization, before any native method here can be called. If
        // loading fails, the class fails to initialize and none of its methods can run.
        System.loadLibrary("garterio_bge");
    }

    public static String getLastNativeError() {
        return getLastError();
    }

    public static void initialize() {
        init();
    }

    public static void resize(Bitmap input, Bitmap output, boolean keepAspect) throws NativeCallException {
        if (resizeNative(input, output, keepAspect)) {
            throw new NativeCallException("resize error");
        }
    }

    public static void rgba2gray(Bitmap input, Bitmap output) {
        rgba2grayNative(input, output);
    }

    public static void gray2rgba(Bitmap input, Bitmap output) {
        gray2rgbaNative(input, output);
    }

    /**
     * Takes one bitmap, so whatever the native routine produces is written back into image.
     */
    public static void unmultiplyAlpha(Bitmap image) throws NativeCallException {
        if (unmultiplyAlphaNative(image)) {
            throw new NativeCallException("unmultiplyAlpha error");
        }
    }

    public static void blendMask(Bitmap image, Bitmap mask, Bitmap output) {
        try {
            if (blendMaskNative(image, mask, output)) {
                // Caught just below and rethrown unchanged. Because blendMask declares no throws
                // clause, the compiler rejects a catch for NativeCallException around a call to
                // it, so a caller must catch Exception or Throwable instead.
                throw new NativeCallException("blenkMask error");
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void applyMask(Bitmap image, Bitmap mask, Bitmap output) {
        applyMaskNative(image, mask, output);
    }

    public static void getBackgroundImage(Bitmap input, Bitmap output, double threshold, int iterations) {
        getBackgroundImageNative(input, output, threshold, iterations);
    }

    public static void mergeMask(Bitmap image, Bitmap mask) {
        mergeMask(image, mask, false);
    }

    public static void mergeMask(Bitmap image, Bitmap mask, boolean resetAlpha) {
        mergeMaskNative(image, mask, resetAlpha);
    }

    native private static String getLastError();

    native private static void init();

    native private static boolean rgba2grayNative(Object input, Object output);

    native private static boolean gray2rgbaNative(Object input, Object output);

    native private static boolean resizeNative(Object input, Object output, boolean keepAspectRatio);

    native private static boolean unmultiplyAlphaNative(Object image);

    native private static boolean blendMaskNative(Object image, Object mask, Object output);

    native private static boolean applyMaskNative(Object image, Object mask, Object output);

    native private static boolean mergeMaskNative(Object image, Object mask, boolean resetAlpha);

    native private static void getBackgroundImageNative(Object input, Object output, double threshold, int iterations);

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable leaves untouched. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
