package es.garterio.segm;

abstract public class NativeSegm {
    static {
        // Same library as BackgroundEraserUtils. A repeat load in the same class loader is
        // ignored.
        System.loadLibrary("garterio_bge");
    }

    /**
     * The returned long is the value processImage and releaseSegmenter take as segmenter.
     */
    native public static long newSegmenter(int size);

    native public static void releaseSegmenter(long segmenter);

    native public static void processImage(long segmenter, Object input, Object output);
}
