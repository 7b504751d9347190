/*
 * libgarterio_bge: es.garterio.segm.NativeSegm, the auto eraser's segmenter. processImage scales
 * the picture to the model's square, runs the model, and scales its foreground mask back to the
 * output bitmap (a mask: ALPHA_8, or ARGB as white at the mask's alpha).
 */
#include "bitmap.h"
#include "segm_model.h"

#include <stdint.h>
#include <stdlib.h>

#define SEGM(name) Java_es_garterio_segm_NativeSegm_##name

typedef struct {
    int size;
    segm_model *model;
    float *rgb, *prob;
} segmenter_t;

static void release(segmenter_t *s) {
    if (s != NULL) {
        if (s->model != NULL) {
            segm_model_free(s->model);
        }
        free(s->rgb);
        free(s->prob);
        free(s);
    }
}

static void throw_new(JNIEnv *env, const char *cls, const char *msg) {
    jclass c = (*env)->FindClass(env, cls);
    if (c != NULL) {
        (*env)->ThrowNew(env, c, msg);
    }
}

JNIEXPORT jlong JNICALL SEGM(newSegmenter)(JNIEnv *env, jclass cls, jint size) {
    if (size <= 0) {
        throw_new(env, "java/lang/IllegalArgumentException", "segmenter size must be positive");
        return 0;
    }
    segmenter_t *s = calloc(1, sizeof *s);
    if (s == NULL || (s->rgb = malloc((size_t) size * size * 3 * sizeof(float))) == NULL
            || (s->prob = malloc((size_t) size * size * sizeof(float))) == NULL
            || (s->model = segm_model_new(size)) == NULL) {
        release(s);
        throw_new(env, "java/lang/OutOfMemoryError", "cannot make the segmenter");
        return 0;
    }
    s->size = size;
    return (jlong) (intptr_t) s;
}

JNIEXPORT void JNICALL SEGM(releaseSegmenter)(JNIEnv *env, jclass cls, jlong handle) {
    release((segmenter_t *) (intptr_t) handle);
}

/* Throws IllegalStateException (with the library's error) on failure. */
JNIEXPORT void JNICALL SEGM(processImage)(JNIEnv *env, jclass cls, jlong handle, jobject input, jobject output) {
    segmenter_t *s = (segmenter_t *) (intptr_t) handle;
    bm_t in, out;
    if (s == NULL) {
        bge_error("processImage: no segmenter");
        throw_new(env, "java/lang/IllegalStateException", bge_last_error());
        return;
    }
    if (bm_read(env, input, &in, "processImage")) {
        throw_new(env, "java/lang/IllegalStateException", bge_last_error());
        return;
    }
    if (bm_info(env, output, &out, "processImage") || bm_alloc(&out)) {
        bm_free(&in);
        throw_new(env, "java/lang/IllegalStateException", bge_last_error());
        return;
    }
    int n = s->size;
    /* The picture stretched to the model's square, over black where it is transparent. */
    for (int y = 0; y < n; y++) {
        for (int x = 0; x < n; x++) {
            float p[4];
            bm_sample(in.px, in.w, in.h, (x + 0.5f) * in.w / n - 0.5f, (y + 0.5f) * in.h / n - 0.5f, p);
            float *rgb = s->rgb + 3 * (y * n + x);
            rgb[0] = p[1] / 255.0f;
            rgb[1] = p[2] / 255.0f;
            rgb[2] = p[3] / 255.0f;
        }
    }
    if (segm_model_run(s->model, s->rgb, s->prob)) {
        bm_free(&in);
        bm_free(&out);
        throw_new(env, "java/lang/IllegalStateException", "processImage: the model failed");
        return;
    }
    /* The mask, bilinear, back at the output's size. */
    for (int y = 0; y < out.h; y++) {
        float sy = (y + 0.5f) * n / out.h - 0.5f;
        if (sy < 0) sy = 0;
        if (sy > n - 1) sy = (float) (n - 1);
        int y0 = (int) sy, y1 = y0 + 1 < n ? y0 + 1 : y0;
        float fy = sy - y0;
        for (int x = 0; x < out.w; x++) {
            float sx = (x + 0.5f) * n / out.w - 0.5f;
            if (sx < 0) sx = 0;
            if (sx > n - 1) sx = (float) (n - 1);
            int x0 = (int) sx, x1 = x0 + 1 < n ? x0 + 1 : x0;
            float fx = sx - x0;
            const float *p = s->prob;
            float v = (1 - fy) * ((1 - fx) * p[y0 * n + x0] + fx * p[y0 * n + x1])
                    + fy * ((1 - fx) * p[y1 * n + x0] + fx * p[y1 * n + x1]);
            int g = v <= 0 ? 0 : v >= 1 ? 255 : (int) (v * 255 + 0.5f);
            out.px[y * out.w + x] = gray_px(g, out.alpha8);
        }
    }
    int failed = bm_write(env, output, &out, "processImage");
    bm_free(&in);
    bm_free(&out);
    if (failed) {
        throw_new(env, "java/lang/IllegalStateException", bge_last_error());
    }
}
