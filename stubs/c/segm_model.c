/*
 * Stand-in for the auto eraser's segmentation model (a trained network that is not available
 * here), with the interface of src/main/c/segm_model.h. Instead of a network it takes the
 * average colour of the picture's border as the background and makes each pixel foreground by
 * its colour distance to that average: background below 8% of the largest distance, foreground
 * above 20%, a smooth ramp between.
 */
#include "../../src/main/c/segm_model.h"

#include <math.h>
#include <stdlib.h>

struct segm_model {
    int size;
};

segm_model *segm_model_new(int size) {
    segm_model *model = malloc(sizeof *model);
    if (model != NULL) {
        model->size = size;
    }
    return model;
}

void segm_model_free(segm_model *model) {
    free(model);
}

int segm_model_run(segm_model *model, const float *rgb, float *prob) {
    int n = model->size;
    double sum[3] = {0, 0, 0};
    int count = 0;
    for (int y = 0; y < n; y++) {
        for (int x = 0; x < n; x++) {
            if (y == 0 || y == n - 1 || x == 0 || x == n - 1) {
                for (int k = 0; k < 3; k++) {
                    sum[k] += rgb[3 * (y * n + x) + k];
                }
                count++;
            }
        }
    }
    float bg[3];
    for (int k = 0; k < 3; k++) {
        bg[k] = (float) (sum[k] / count);
    }
    for (int i = 0; i < n * n; i++) {
        float dr = rgb[3 * i] - bg[0], dg = rgb[3 * i + 1] - bg[1], db = rgb[3 * i + 2] - bg[2];
        float d = sqrtf((dr * dr + dg * dg + db * db) / 3.0f);
        float t = (d - 0.08f) / (0.20f - 0.08f);
        t = t < 0 ? 0 : t > 1 ? 1 : t;
        prob[i] = t * t * (3 - 2 * t);
    }
    return 0;
}
