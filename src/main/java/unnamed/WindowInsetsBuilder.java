/*
 * Builds window insets on top of the platform WindowInsets.Builder. Each setter converts its
 * GraphicsInsets to platform insets and writes them into the one builder through InsetsApi. build
 * runs applyInsetTypes first, wraps the platform result with toInsetsCompat, then copies the base
 * class's pendingInsets onto the result's implementation as overridden insets.
 */
package unnamed;

import android.view.WindowInsets;

public class WindowInsetsBuilder
        extends WindowInsetsCompatImpl {

    public final WindowInsets.Builder builder;

    public WindowInsetsBuilder() {
        this.builder = InsetsApi.newBuilder();
    }

    @Override
    public InsetsCompat build() {
        this.applyInsetTypes();
        InsetsCompat windowInsetsCompat = InsetsCompat.toInsetsCompat(null, this.builder.build());
        GraphicsInsets[] overriddenInsets = this.pendingInsets;
        // The pending insets are set on the built object's implementation after conversion, so
        // they travel with the returned result.
        windowInsetsCompat.impl.setOverriddenInsets(overriddenInsets);
        return windowInsetsCompat;
    }

    public WindowInsetsBuilder(InsetsCompat windowInsetsCompat) {
        super(windowInsetsCompat);
        WindowInsets windowInsets = windowInsetsCompat.toWindowInsets();
        // Starts from a copy of the given insets when they convert to platform insets; a null
        // conversion falls back to an empty builder.
        this.builder = windowInsets != null ? InsetsApi.copyBuilder(windowInsets) : InsetsApi.newBuilder();
    }

    @Override
    public void setMandatorySystemGestureInsets(GraphicsInsets insets) {
        WindowInsets.Builder builder = this.builder;
        InsetsApi.setMandatorySystemGestureInsets(builder, insets.toPlatformInsets());
    }

    @Override
    public void setStableInsets(GraphicsInsets insets) {
        WindowInsets.Builder builder = this.builder;
        InsetsApi.setStableInsets(builder, insets.toPlatformInsets());
    }

    @Override
    public void setSystemGestureInsets(GraphicsInsets insets) {
        WindowInsets.Builder builder = this.builder;
        InsetsApi.setSystemGestureInsets(builder, insets.toPlatformInsets());
    }

    @Override
    public void setSystemWindowInsets(GraphicsInsets insets) {
        WindowInsets.Builder builder = this.builder;
        InsetsApi.setSystemWindowInsets(builder, insets.toPlatformInsets());
    }

    @Override
    public void setTappableElementInsets(GraphicsInsets insets) {
        WindowInsets.Builder builder = this.builder;
        InsetsApi.setTappableElementInsets(builder, insets.toPlatformInsets());
    }
}
