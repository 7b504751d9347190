/*
 * libgarterio_bge: es.garterio.bge.FloodFillBackgroundEraser, the manual eraser's flood fill.
 * The native state remembers the bitmap's alpha after each erase, and saveState keeps copies of
 * it (the undo history), numbered from 0.
 */
#include "bitmap.h"

#include <stdint.h>
#include <stdlib.h>
#include <string.h>

#define ERASER(name) Java_es_garterio_bge_FloodFillBackgroundEraser_##name

typedef struct {
    int w, h;
    unsigned char *alpha;       /* the current alpha, w * h */
    unsigned char **saved;      /* saved alpha states */
    int count, capacity;
} eraser_t;

static unsigned char *alpha_copy(const bm_t *b) {
    unsigned char *alpha = malloc((size_t) b->w * b->h);
    if (alpha != NULL) {
        for (int i = 0; i < b->w * b->h; i++) {
            alpha[i] = (unsigned char) A(b->px[i]);
        }
    }
    return alpha;
}

/* The state for an ARGB bitmap; 0 when it cannot be made. */
JNIEXPORT jlong JNICALL ERASER(begin)(JNIEnv *env, jclass cls, jobject bitmap) {
    bm_t b;
    if (bm_read(env, bitmap, &b, "FloodFill.begin")) {
        return 0;
    }
    eraser_t *e = calloc(1, sizeof *e);
    if (b.alpha8 || e == NULL || (e->alpha = alpha_copy(&b)) == NULL) {
        bge_error(b.alpha8 ? "FloodFill.begin: ALPHA_8 bitmap has no colour" : "FloodFill.begin: out of memory");
        free(e);
        bm_free(&b);
        return 0;
    }
    e->w = b.w;
    e->h = b.h;
    bm_free(&b);
    return (jlong) (intptr_t) e;
}

/* Saves the current alpha; returns its number, -1 on failure. */
JNIEXPORT jint JNICALL ERASER(saveState)(JNIEnv *env, jclass cls, jlong handle) {
    eraser_t *e = (eraser_t *) (intptr_t) handle;
    if (e == NULL) {
        bge_error("FloodFill.saveState: no eraser state");
        return -1;
    }
    if (e->count == e->capacity) {
        int capacity = e->capacity ? e->capacity * 2 : 8;
        unsigned char **saved = realloc(e->saved, capacity * sizeof *saved);
        if (saved == NULL) {
            bge_error("FloodFill.saveState: out of memory");
            return -1;
        }
        e->saved = saved;
        e->capacity = capacity;
    }
    unsigned char *copy = malloc((size_t) e->w * e->h);
    if (copy == NULL) {
        bge_error("FloodFill.saveState: out of memory");
        return -1;
    }
    memcpy(copy, e->alpha, (size_t) e->w * e->h);
    e->saved[e->count] = copy;
    return e->count++;
}

static int within(jint p, jint seed, int tolerance) {
    int d[4] = {(int) A(p) - (int) A(seed), (int) R(p) - (int) R(seed), (int) G(p) - (int) G(seed), (int) B(p) - (int) B(seed)};
    for (int k = 0; k < 4; k++) {
        if (d[k] > tolerance || -d[k] > tolerance) {
            return 0;
        }
    }
    return 1;
}

/*
 * Makes transparent the 4-connected region around (x, y) whose pixels are not transparent and
 * differ from the seed pixel by at most tolerance in each of a, r, g, b. Returns true on failure:
 * no state, a bitmap of another size, a point outside it, or a seed already transparent
 * (nothing to erase).
 */
JNIEXPORT jboolean JNICALL ERASER(erase)(JNIEnv *env, jclass cls, jlong handle, jobject bitmap, jint x, jint y, jint tolerance) {
    eraser_t *e = (eraser_t *) (intptr_t) handle;
    if (e == NULL) {
        bge_error("no eraser state");
        return JNI_TRUE;
    }
    bm_t b;
    if (bm_read(env, bitmap, &b, "FloodFill.erase")) {
        return JNI_TRUE;
    }
    if (b.w != e->w || b.h != e->h) {
        bge_error("bitmap is %dx%d, eraser state is %dx%d", b.w, b.h, e->w, e->h);
        bm_free(&b);
        return JNI_TRUE;
    }
    if (x < 0 || y < 0 || x >= b.w || y >= b.h) {
        bge_error("point (%d, %d) outside %dx%d", x, y, b.w, b.h);
        bm_free(&b);
        return JNI_TRUE;
    }
    jint seed = b.px[y * b.w + x];
    if (A(seed) == 0) {
        bge_error("nothing to erase at (%d, %d)", x, y);
        bm_free(&b);
        return JNI_TRUE;
    }
    int *stack = malloc((size_t) b.w * b.h * sizeof(int));
    if (stack == NULL) {
        bge_error("out of memory");
        bm_free(&b);
        return JNI_TRUE;
    }
    /* Erased pixels become 0, so a pixel is pushed at most once. */
    int top = 0;
    stack[top++] = y * b.w + x;
    b.px[y * b.w + x] = 0;
    while (top > 0) {
        int i = stack[--top];
        int px = i % b.w, py = i / b.w;
        int next[4] = {px > 0 ? i - 1 : -1, px < b.w - 1 ? i + 1 : -1, py > 0 ? i - b.w : -1, py < b.h - 1 ? i + b.w : -1};
        for (int k = 0; k < 4; k++) {
            int j = next[k];
            if (j >= 0 && A(b.px[j]) != 0 && within(b.px[j], seed, tolerance)) {
                b.px[j] = 0;
                stack[top++] = j;
            }
        }
    }
    free(stack);
    if (bm_write(env, bitmap, &b, "FloodFill.erase")) {
        bm_free(&b);
        return JNI_TRUE;
    }
    for (int i = 0; i < b.w * b.h; i++) {
        e->alpha[i] = (unsigned char) A(b.px[i]);
    }
    bm_free(&b);
    return JNI_FALSE;
}
