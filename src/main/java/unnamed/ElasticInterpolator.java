/*
 * Animation interpolator that produces a damped oscillation settling at 1, following 1 −
 * e^(−t/amplitude)·cos(frequency·t).
 */
package unnamed;

import android.view.animation.Interpolator;

public final class ElasticInterpolator implements Interpolator {
    private double mAmplitude;
    private double mFrequency;

    public ElasticInterpolator(double amplitude, double frequency) {
        mAmplitude = amplitude;
        mFrequency = frequency;
    }

    @Override
    public float getInterpolation(float time) {
        // At time 0 the result is 0. With amplitude 0.2 and frequency 20, at t = 1 the decay
        // factor is e^-5 ≈ 0.0067, giving about 0.997.
        return (float) (-1 * Math.pow(Math.E, -time/ mAmplitude) *
                Math.cos(mFrequency * time) + 1);
    }
}
