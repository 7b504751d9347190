package unnamed;

import android.graphics.Typeface;

/**
 * A font ready for the text tool: its family name and its typeface.
 */
public final class LoadedFont {
    public final String name;
    public final Typeface typeface;

    public LoadedFont(String name, Typeface typeface) {
        this.name = name;
        this.typeface = typeface;
    }
}
