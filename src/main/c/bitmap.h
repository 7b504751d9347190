/*
 * libgarterio_bge: pixel access through android.graphics.Bitmap's Java methods (getWidth,
 * getHeight, getConfig, getPixels, setPixels), so the library runs wherever those do, and the
 * thread's last error message.
 *
 * Pixels are ARGB ints as getPixels gives them (colour not premultiplied). An ALPHA_8 bitmap
 * gives its value in the top byte. A one-channel mask ("gray") keeps its value in alpha: ALPHA_8
 * as is, ARGB_8888 as white at that alpha (all four premultiplied channels equal).
 */
#ifndef GARTERIO_BGE_BITMAP_H
#define GARTERIO_BGE_BITMAP_H

#include <jni.h>

typedef struct {
    int w, h;
    int alpha8;     /* the bitmap is ALPHA_8 */
    jint *px;       /* w * h ARGB ints, row by row */
} bm_t;

#define A(p) (((unsigned int) (p)) >> 24)
#define R(p) ((((unsigned int) (p)) >> 16) & 0xff)
#define G(p) ((((unsigned int) (p)) >> 8) & 0xff)
#define B(p) (((unsigned int) (p)) & 0xff)
#define ARGB(a, r, g, b) ((jint) (((unsigned int) (a) << 24) | ((unsigned int) (r) << 16) | ((unsigned int) (g) << 8) | (unsigned int) (b)))

/* Sets the calling thread's last error (printf style). */
void bge_error(const char *fmt, ...);
/* The calling thread's last error, "" if none. */
const char *bge_last_error(void);
void bge_clear_error(void);

/* Reads size and config only (b->px stays NULL). 0 on success, -1 with the error set. */
int bm_info(JNIEnv *env, jobject bitmap, bm_t *b, const char *what);
/* Reads size, config and pixels. 0 on success, -1 with the error set. */
int bm_read(JNIEnv *env, jobject bitmap, bm_t *b, const char *what);
/* Writes b->px back with setPixels. 0 on success, -1 with the error set. */
int bm_write(JNIEnv *env, jobject bitmap, const bm_t *b, const char *what);
void bm_free(bm_t *b);
/* Allocates pixels for a bitmap read with bm_info. 0 on success, -1 with the error set. */
int bm_alloc(bm_t *b);
/* -1 with the error set when the two bitmaps differ in size. */
int bm_same_size(const bm_t *a, const char *an, const bm_t *b, const char *bn);

/* A mask's value at a pixel (its alpha). */
static inline int gray_of(jint p) { return (int) A(p); }
/* The pixel that holds mask value g in a bitmap of this kind. */
static inline jint gray_px(int g, int alpha8) { return alpha8 ? ARGB(g, 0, 0, 0) : ARGB(g, 255, 255, 255); }

/* Premultiplied bilinear sample at (sx, sy) in pixel-centre coordinates; out = a, r, g, b in 0..255
 * with r, g, b premultiplied. */
void bm_sample(const jint *px, int w, int h, float sx, float sy, float out[4]);
/* The ARGB pixel for a premultiplied sample. */
jint px_from_premul(const float s[4]);

#endif
