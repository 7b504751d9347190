/*
 * libgarterio_bge: es.garterio.bge.FloodFillBackgroundEraser, the manual eraser's flood fill.
 * The native state holds on to the bitmap it was made for; saveState keeps a copy of that
 * bitmap's pixels as they are (the undo history), numbered from 0, restoreState puts one back,
 * and release frees the state.
 */
#include "bitmap.h"

#include <stdint.h>
#include <stdlib.h>
#include <string.h>

#define ERASER(name) Java_es_garterio_bge_FloodFillBackgroundEraser_##name

typedef struct {
    int w, h;
    jobject bitmap;             /* a global reference to the bitmap of begin */
    jint **saved;               /* saved pixel states, w * h each */
    int count, capacity;
} eraser_t;

/* Frees the saved states from number first on. */
static void drop_states(eraser_t *e, int first) {
    for (int i = first; i < e->count; i++) {
        free(e->saved[i]);
    }
    e->count = first;
}

/* The state for an ARGB bitmap; 0 when it cannot be made. */
JNIEXPORT jlong JNICALL ERASER(begin)(JNIEnv *env, jclass cls, jobject bitmap) {
    bm_t b;
    if (bm_info(env, bitmap, &b, "FloodFill.begin")) {
        return 0;
    }
    if (b.alpha8) {
        bge_error("FloodFill.begin: ALPHA_8 bitmap has no colour");
        return 0;
    }
    eraser_t *e = calloc(1, sizeof *e);
    if (e == NULL || (e->bitmap = (*env)->NewGlobalRef(env, bitmap)) == NULL) {
        bge_error("FloodFill.begin: out of memory");
        free(e);
        return 0;
    }
    e->w = b.w;
    e->h = b.h;
    return (jlong) (intptr_t) e;
}

/* Saves the bitmap's pixels as they are now; returns the state's number, -1 on failure. */
JNIEXPORT jint JNICALL ERASER(saveState)(JNIEnv *env, jclass cls, jlong handle) {
    eraser_t *e = (eraser_t *) (intptr_t) handle;
    if (e == NULL) {
        bge_error("FloodFill.saveState: no eraser state");
        return -1;
    }
    if (e->count == e->capacity) {
        int capacity = e->capacity ? e->capacity * 2 : 8;
        jint **saved = realloc(e->saved, capacity * sizeof *saved);
        if (saved == NULL) {
            bge_error("FloodFill.saveState: out of memory");
            return -1;
        }
        e->saved = saved;
        e->capacity = capacity;
    }
    bm_t b;
    if (bm_read(env, e->bitmap, &b, "FloodFill.saveState")) {
        return -1;
    }
    if (b.w != e->w || b.h != e->h) {
        bge_error("FloodFill.saveState: bitmap is now %dx%d, eraser state is %dx%d", b.w, b.h, e->w, e->h);
        bm_free(&b);
        return -1;
    }
    e->saved[e->count] = b.px;
    return e->count++;
}

/*
 * Puts saved state number state back into the bitmap; that state and the later ones are then
 * forgotten, so the next saveState gets its number again. Errors are only recorded.
 */
JNIEXPORT void JNICALL ERASER(restoreState)(JNIEnv *env, jclass cls, jlong handle, jobject bitmap, jint state) {
    eraser_t *e = (eraser_t *) (intptr_t) handle;
    if (e == NULL) {
        bge_error("FloodFill.restoreState: no eraser state");
        return;
    }
    if (state < 0 || state >= e->count) {
        bge_error("FloodFill.restoreState: no saved state %d (%d saved)", state, e->count);
        return;
    }
    bm_t b;
    if (bm_info(env, bitmap, &b, "FloodFill.restoreState")) {
        return;
    }
    if (b.w != e->w || b.h != e->h) {
        bge_error("FloodFill.restoreState: bitmap is %dx%d, eraser state is %dx%d", b.w, b.h, e->w, e->h);
        return;
    }
    b.px = e->saved[state];
    if (bm_write(env, bitmap, &b, "FloodFill.restoreState") == 0) {
        drop_states(e, state);
    }
}

/* Frees the state: its saved states and its hold on the bitmap. */
JNIEXPORT void JNICALL ERASER(release)(JNIEnv *env, jclass cls, jlong handle) {
    eraser_t *e = (eraser_t *) (intptr_t) handle;
    if (e != NULL) {
        drop_states(e, 0);
        free(e->saved);
        (*env)->DeleteGlobalRef(env, e->bitmap);
        free(e);
    }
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
    bm_free(&b);
    return JNI_FALSE;
}
