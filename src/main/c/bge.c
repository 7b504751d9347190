/*
 * libgarterio_bge: es.garterio.bge.BackgroundEraserUtils' native image routines. A boolean
 * result of true means failure, and getLastError then tells why.
 */
#include "bitmap.h"

#include <math.h>
#include <stdlib.h>
#include <string.h>

#define UTILS(name) Java_es_garterio_bge_BackgroundEraserUtils_##name

JNIEXPORT jstring JNICALL UTILS(getLastError)(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, bge_last_error());
}

/* Starts the calling thread with no error. */
JNIEXPORT void JNICALL UTILS(init)(JNIEnv *env, jclass cls) {
    bge_clear_error();
}

/* Writes the mask value of each input pixel (gray_of) into output, in output's own kind. */
static jboolean convert(JNIEnv *env, jobject input, jobject output, int (*value)(jint), const char *what) {
    bm_t in, out;
    if (bm_read(env, input, &in, what)) {
        return JNI_TRUE;
    }
    if (bm_info(env, output, &out, what) || bm_same_size(&in, "input", &out, "output") || bm_alloc(&out)) {
        bm_free(&in);
        return JNI_TRUE;
    }
    for (int i = 0; i < in.w * in.h; i++) {
        out.px[i] = gray_px(value(in.px[i]), out.alpha8);
    }
    int failed = bm_write(env, output, &out, what);
    bm_free(&in);
    bm_free(&out);
    return failed ? JNI_TRUE : JNI_FALSE;
}

/* A colour pixel's gray: its luminance, weighted by its alpha (the pixel over black). */
static int luminance_of(jint p) {
    int lum = (77 * R(p) + 150 * G(p) + 29 * B(p) + 128) >> 8;
    return (A(p) * lum + 127) / 255;
}

static int alpha_of(jint p) {
    return gray_of(p);
}

/* Colour image to gray: luminance times alpha. */
JNIEXPORT jboolean JNICALL UTILS(rgba2grayNative)(JNIEnv *env, jclass cls, jobject input, jobject output) {
    return convert(env, input, output, luminance_of, "rgba2gray");
}

/* Gray mask (its alpha) to an ARGB mask: white at that alpha. */
JNIEXPORT jboolean JNICALL UTILS(gray2rgbaNative)(JNIEnv *env, jclass cls, jobject input, jobject output) {
    return convert(env, input, output, alpha_of, "gray2rgba");
}

/* Bilinear scaling of input into output; with keepAspectRatio the picture is fitted whole and
 * centred, and the rest of output is transparent. */
JNIEXPORT jboolean JNICALL UTILS(resizeNative)(JNIEnv *env, jclass cls, jobject input, jobject output, jboolean keepAspectRatio) {
    bm_t in, out;
    if (bm_read(env, input, &in, "resize")) {
        return JNI_TRUE;
    }
    if (bm_info(env, output, &out, "resize") || bm_alloc(&out)) {
        bm_free(&in);
        return JNI_TRUE;
    }
    float sx = (float) out.w / in.w, sy = (float) out.h / in.h;
    int dw = out.w, dh = out.h;
    if (keepAspectRatio) {
        sx = sy = sx < sy ? sx : sy;
        dw = (int) lroundf(in.w * sx);
        dh = (int) lroundf(in.h * sy);
        if (dw < 1) dw = 1;
        if (dh < 1) dh = 1;
    }
    int ox = (out.w - dw) / 2, oy = (out.h - dh) / 2;
    for (int y = 0; y < out.h; y++) {
        for (int x = 0; x < out.w; x++) {
            jint p = 0;
            if (x >= ox && x < ox + dw && y >= oy && y < oy + dh) {
                float s[4];
                bm_sample(in.px, in.w, in.h, (x - ox + 0.5f) / sx - 0.5f, (y - oy + 0.5f) / sy - 0.5f, s);
                p = px_from_premul(s);
            }
            out.px[y * out.w + x] = p;
        }
    }
    int failed = bm_write(env, output, &out, "resize");
    bm_free(&in);
    bm_free(&out);
    return failed ? JNI_TRUE : JNI_FALSE;
}

/* Takes the colour values as premultiplied by alpha and divides them back out. */
JNIEXPORT jboolean JNICALL UTILS(unmultiplyAlphaNative)(JNIEnv *env, jclass cls, jobject image) {
    bm_t im;
    if (bm_read(env, image, &im, "unmultiplyAlpha")) {
        return JNI_TRUE;
    }
    if (im.alpha8) {
        bge_error("unmultiplyAlpha: ALPHA_8 bitmap has no colour");
        bm_free(&im);
        return JNI_TRUE;
    }
    for (int i = 0; i < im.w * im.h; i++) {
        jint p = im.px[i];
        unsigned int a = A(p);
        if (a == 0) {
            im.px[i] = 0;
        } else if (a < 255) {
            unsigned int r = (R(p) * 255 + a / 2) / a, g = (G(p) * 255 + a / 2) / a, b = (B(p) * 255 + a / 2) / a;
            im.px[i] = ARGB(a, r > 255 ? 255 : r, g > 255 ? 255 : g, b > 255 ? 255 : b);
        }
    }
    int failed = bm_write(env, image, &im, "unmultiplyAlpha");
    bm_free(&im);
    return failed ? JNI_TRUE : JNI_FALSE;
}

/*
 * Reads image and mask (same size) and the output's kind; the caller fills out.px and writes it.
 * -1 with the error set on failure (nothing left allocated).
 */
static int read_three(JNIEnv *env, jobject image, jobject mask, jobject output, bm_t *im, bm_t *mk, bm_t *out, const char *what) {
    if (bm_read(env, image, im, what)) {
        return -1;
    }
    if (bm_read(env, mask, mk, what)) {
        bm_free(im);
        return -1;
    }
    if (bm_same_size(im, "image", mk, "mask")
            || (output != NULL && (bm_info(env, output, out, what) || bm_same_size(im, "image", out, "output") || bm_alloc(out)))) {
        bm_free(im);
        bm_free(mk);
        return -1;
    }
    return 0;
}

static jboolean write_three(JNIEnv *env, jobject output, bm_t *im, bm_t *mk, bm_t *out, const char *what) {
    int failed = bm_write(env, output, out, what);
    bm_free(im);
    bm_free(mk);
    if (out != im) {
        bm_free(out);
    }
    return failed ? JNI_TRUE : JNI_FALSE;
}

/* output (a mask) = the image's alpha times the mask. */
JNIEXPORT jboolean JNICALL UTILS(blendMaskNative)(JNIEnv *env, jclass cls, jobject image, jobject mask, jobject output) {
    bm_t im, mk, out;
    if (read_three(env, image, mask, output, &im, &mk, &out, "blendMask")) {
        return JNI_TRUE;
    }
    for (int i = 0; i < im.w * im.h; i++) {
        out.px[i] = gray_px((A(im.px[i]) * gray_of(mk.px[i]) + 127) / 255, out.alpha8);
    }
    return write_three(env, output, &im, &mk, &out, "blendMask");
}

/* output = the image with its alpha multiplied by the mask. */
JNIEXPORT jboolean JNICALL UTILS(applyMaskNative)(JNIEnv *env, jclass cls, jobject image, jobject mask, jobject output) {
    bm_t im, mk, out;
    if (read_three(env, image, mask, output, &im, &mk, &out, "applyMask")) {
        return JNI_TRUE;
    }
    for (int i = 0; i < im.w * im.h; i++) {
        jint p = im.px[i];
        unsigned int a = (A(p) * gray_of(mk.px[i]) + 127) / 255;
        out.px[i] = a == 0 ? 0 : ((jint) (a << 24) | (p & 0xffffff));
    }
    return write_three(env, output, &im, &mk, &out, "applyMask");
}

/* The mask into the image's own alpha: multiplied with it, or replacing it with resetAlpha. */
JNIEXPORT jboolean JNICALL UTILS(mergeMaskNative)(JNIEnv *env, jclass cls, jobject image, jobject mask, jboolean resetAlpha) {
    bm_t im, mk;
    if (read_three(env, image, mask, NULL, &im, &mk, NULL, "mergeMask")) {
        return JNI_TRUE;
    }
    for (int i = 0; i < im.w * im.h; i++) {
        jint p = im.px[i];
        unsigned int m = gray_of(mk.px[i]);
        unsigned int a = resetAlpha ? m : (A(p) * m + 127) / 255;
        im.px[i] = a == 0 ? 0 : ((jint) (a << 24) | (p & 0xffffff));
    }
    return write_three(env, image, &im, &mk, &im, "mergeMask");
}

/* Colour distance, 0..255: the root mean square of the r, g, b differences. */
static float distance(jint p, const float c[3]) {
    float dr = R(p) - c[0], dg = G(p) - c[1], db = B(p) - c[2];
    return sqrtf((dr * dr + dg * dg + db * db) / 3.0f);
}

/*
 * Background estimate by iterative thresholding. The background colour starts as the mean of the
 * input's pixels that are marked in output (its pixels that are not transparent: the magic brush's
 * background strokes), or of the input's border when nothing is marked, and the cut as threshold
 * (a colour distance, 0..255). Each of Niter rounds splits the pixels by their distance to the
 * background colour, takes the background's mean colour as the new background colour and the
 * midpoint of the two classes' mean distances as the new cut. output then gets the input's
 * background pixels; the rest is transparent. Transparent input pixels count as background but add
 * nothing to the means. Errors are only recorded.
 */
JNIEXPORT void JNICALL UTILS(getBackgroundImageNative)(JNIEnv *env, jclass cls, jobject input, jobject output, jdouble threshold, jint Niter) {
    bm_t in, out;
    if (Niter < 0) {
        bge_error("getBackgroundImage: Niter is negative (%d)", Niter);
        return;
    }
    if (bm_read(env, input, &in, "getBackgroundImage")) {
        return;
    }
    if (bm_read(env, output, &out, "getBackgroundImage") || bm_same_size(&in, "input", &out, "output")) {
        bm_free(&in);
        bm_free(&out);
        return;
    }
    int w = in.w, h = in.h;
    double sum[3] = {0, 0, 0};
    long count = 0;
    for (int border = 0; border < 2 && count == 0; border++) {
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                jint p = in.px[y * w + x];
                int seed = border ? (y == 0 || y == h - 1 || x == 0 || x == w - 1) : A(out.px[y * w + x]) > 0;
                if (seed && A(p) > 0) {
                    sum[0] += R(p);
                    sum[1] += G(p);
                    sum[2] += B(p);
                    count++;
                }
            }
        }
    }
    float bg[3] = {0, 0, 0};
    if (count > 0) {
        for (int k = 0; k < 3; k++) bg[k] = (float) (sum[k] / count);
    }
    float cut = (float) threshold;
    for (int it = 0; it < Niter; it++) {
        double bgSum[3] = {0, 0, 0}, bgDist = 0, fgDist = 0;
        long bgCount = 0, fgCount = 0;
        for (int i = 0; i < w * h; i++) {
            jint p = in.px[i];
            if (A(p) == 0) {
                continue;
            }
            float d = distance(p, bg);
            if (d <= cut) {
                bgSum[0] += R(p);
                bgSum[1] += G(p);
                bgSum[2] += B(p);
                bgDist += d;
                bgCount++;
            } else {
                fgDist += d;
                fgCount++;
            }
        }
        if (bgCount == 0) {
            break;
        }
        for (int k = 0; k < 3; k++) bg[k] = (float) (bgSum[k] / bgCount);
        if (fgCount > 0) {
            cut = (float) ((bgDist / bgCount + fgDist / fgCount) / 2);
        }
    }
    for (int i = 0; i < w * h; i++) {
        jint p = in.px[i];
        out.px[i] = A(p) == 0 || distance(p, bg) <= cut ? p : 0;
    }
    bm_write(env, output, &out, "getBackgroundImage");
    bm_free(&in);
    bm_free(&out);
}
