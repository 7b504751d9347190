/*
 * libgarterio_bge: Bitmap pixel access through the Bitmap's Java methods, and the last error.
 */
#include "bitmap.h"

#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

static __thread char last_error[512];

void bge_error(const char *fmt, ...) {
    va_list ap;
    va_start(ap, fmt);
    vsnprintf(last_error, sizeof last_error, fmt, ap);
    va_end(ap);
}

const char *bge_last_error(void) {
    return last_error;
}

void bge_clear_error(void) {
    last_error[0] = 0;
}

/* A pending Java exception becomes the error: -1 if there was one, else 0. */
static int take_exception(JNIEnv *env, const char *what) {
    if (!(*env)->ExceptionCheck(env)) {
        return 0;
    }
    jthrowable thrown = (*env)->ExceptionOccurred(env);
    (*env)->ExceptionClear(env);
    jclass cls = (*env)->GetObjectClass(env, thrown);
    jmethodID toString = (*env)->GetMethodID(env, cls, "toString", "()Ljava/lang/String;");
    jstring text = toString ? (jstring) (*env)->CallObjectMethod(env, thrown, toString) : NULL;
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionClear(env);
        text = NULL;
    }
    const char *chars = text ? (*env)->GetStringUTFChars(env, text, NULL) : NULL;
    bge_error("%s: %s", what, chars ? chars : "Java exception");
    if (chars) {
        (*env)->ReleaseStringUTFChars(env, text, chars);
    }
    return -1;
}

int bm_info(JNIEnv *env, jobject bitmap, bm_t *b, const char *what) {
    memset(b, 0, sizeof *b);
    if (bitmap == NULL) {
        bge_error("%s: bitmap is null", what);
        return -1;
    }
    jclass cls = (*env)->GetObjectClass(env, bitmap);
    jmethodID getWidth = (*env)->GetMethodID(env, cls, "getWidth", "()I");
    jmethodID getHeight = (*env)->GetMethodID(env, cls, "getHeight", "()I");
    jmethodID getConfig = (*env)->GetMethodID(env, cls, "getConfig", "()Landroid/graphics/Bitmap$Config;");
    if (take_exception(env, what)) {
        return -1;
    }
    b->w = (*env)->CallIntMethod(env, bitmap, getWidth);
    b->h = (*env)->CallIntMethod(env, bitmap, getHeight);
    jobject config = (*env)->CallObjectMethod(env, bitmap, getConfig);
    if (take_exception(env, what)) {
        return -1;
    }
    if (config != NULL) {
        jmethodID name = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, config), "name", "()Ljava/lang/String;");
        jstring text = (jstring) (*env)->CallObjectMethod(env, config, name);
        if (take_exception(env, what)) {
            return -1;
        }
        const char *chars = (*env)->GetStringUTFChars(env, text, NULL);
        b->alpha8 = strcmp(chars, "ALPHA_8") == 0;
        (*env)->ReleaseStringUTFChars(env, text, chars);
    }
    if (b->w <= 0 || b->h <= 0) {
        bge_error("%s: empty bitmap (%dx%d)", what, b->w, b->h);
        return -1;
    }
    return 0;
}

int bm_alloc(bm_t *b) {
    b->px = malloc((size_t) b->w * b->h * sizeof(jint));
    if (b->px == NULL) {
        bge_error("out of memory for %dx%d pixels", b->w, b->h);
        return -1;
    }
    return 0;
}

int bm_read(JNIEnv *env, jobject bitmap, bm_t *b, const char *what) {
    if (bm_info(env, bitmap, b, what) || bm_alloc(b)) {
        return -1;
    }
    jsize n = (jsize) b->w * b->h;
    jintArray array = (*env)->NewIntArray(env, n);
    if (array == NULL) {
        take_exception(env, what);
        bm_free(b);
        return -1;
    }
    jmethodID getPixels = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, bitmap), "getPixels", "([IIIIIII)V");
    (*env)->CallVoidMethod(env, bitmap, getPixels, array, 0, b->w, 0, 0, b->w, b->h);
    if (!take_exception(env, what)) {
        (*env)->GetIntArrayRegion(env, array, 0, n, b->px);
    }
    (*env)->DeleteLocalRef(env, array);
    if (take_exception(env, what)) {
        bm_free(b);
        return -1;
    }
    return 0;
}

int bm_write(JNIEnv *env, jobject bitmap, const bm_t *b, const char *what) {
    jsize n = (jsize) b->w * b->h;
    jintArray array = (*env)->NewIntArray(env, n);
    if (array == NULL) {
        take_exception(env, what);
        return -1;
    }
    (*env)->SetIntArrayRegion(env, array, 0, n, b->px);
    jmethodID setPixels = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, bitmap), "setPixels", "([IIIIIII)V");
    (*env)->CallVoidMethod(env, bitmap, setPixels, array, 0, b->w, 0, 0, b->w, b->h);
    (*env)->DeleteLocalRef(env, array);
    return take_exception(env, what);
}

void bm_free(bm_t *b) {
    free(b->px);
    b->px = NULL;
}

int bm_same_size(const bm_t *a, const char *an, const bm_t *b, const char *bn) {
    if (a->w != b->w || a->h != b->h) {
        bge_error("size mismatch: %s is %dx%d, %s is %dx%d", an, a->w, a->h, bn, b->w, b->h);
        return -1;
    }
    return 0;
}

void bm_sample(const jint *px, int w, int h, float sx, float sy, float out[4]) {
    if (sx < 0) sx = 0;
    if (sy < 0) sy = 0;
    if (sx > w - 1) sx = (float) (w - 1);
    if (sy > h - 1) sy = (float) (h - 1);
    int x0 = (int) sx, y0 = (int) sy;
    int x1 = x0 + 1 < w ? x0 + 1 : x0, y1 = y0 + 1 < h ? y0 + 1 : y0;
    float fx = sx - x0, fy = sy - y0;
    jint p[4] = {px[y0 * w + x0], px[y0 * w + x1], px[y1 * w + x0], px[y1 * w + x1]};
    float k[4] = {(1 - fx) * (1 - fy), fx * (1 - fy), (1 - fx) * fy, fx * fy};
    out[0] = out[1] = out[2] = out[3] = 0;
    for (int i = 0; i < 4; i++) {
        float a = (float) A(p[i]);
        out[0] += k[i] * a;
        out[1] += k[i] * R(p[i]) * a / 255.0f;
        out[2] += k[i] * G(p[i]) * a / 255.0f;
        out[3] += k[i] * B(p[i]) * a / 255.0f;
    }
}

static int clamp255(float v) {
    return v <= 0 ? 0 : v >= 255 ? 255 : (int) (v + 0.5f);
}

jint px_from_premul(const float s[4]) {
    int a = clamp255(s[0]);
    if (a == 0) {
        return 0;
    }
    float k = 255.0f / s[0];
    return ARGB(a, clamp255(s[1] * k), clamp255(s[2] * k), clamp255(s[3] * k));
}
