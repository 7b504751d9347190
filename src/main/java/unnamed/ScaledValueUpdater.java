/*
 * Runnable that sets model.scaledValue to value / scale * baseValue and treats a missing scale as
 * 1. For example, value 50, scale 2 and base 10 give 250.
 */
package unnamed;

public final class ScaledValueUpdater implements Runnable {

    public final ScaleModel model;

    public final float value;

    public ScaledValueUpdater(ScaleModel model, float value) {
        this.model = model;
        this.value = value;
    }

    @Override
    public final void run() {
        ScaleModel model = this.model;
        Integer num = (Integer) model.baseValue.e();
        Float scale = (Float) model.scale.e();
        if (scale == null) {
            scale = Float.valueOf(1.0f);
        }
        // baseValue must hold a value; if it is null, intValue throws NullPointerException.
        model.scaledValue.l(Float.valueOf((this.value / scale.floatValue()) * num.intValue()));
    }
}
