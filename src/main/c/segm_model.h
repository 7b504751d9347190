/*
 * libgarterio_bge: the segmentation model as the NativeSegm glue calls it. The model sees a
 * size x size RGB picture and gives, for each pixel, how likely it is foreground.
 */
#ifndef GARTERIO_SEGM_MODEL_H
#define GARTERIO_SEGM_MODEL_H

typedef struct segm_model segm_model;

/* A model for size x size pictures; NULL when it cannot be made. */
segm_model *segm_model_new(int size);
void segm_model_free(segm_model *model);
/* rgb: size * size * 3 floats in 0..1, row by row; prob gets size * size values in 0..1. 0 on
 * success. */
int segm_model_run(segm_model *model, const float *rgb, float *prob);

#endif
