/*
 * Holds the fixed, read-only list of selectable fonts: the two built-in defaults with ids 1 and 2
 * come first, then four bundled asset font files with ids 10 to 13.
 */
package unnamed;

import es.garterio.stickereditor.model.Font;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class FontCatalog {

    public static final Font DEFAULT_NORMAL_FONT = new Font(1, "_default_normal");

    public static final Font DEFAULT_BOLD_FONT = new Font(2, "_default_bold");

    public static final List<Font> FONTS = Collections.unmodifiableList(Arrays
            .asList(DEFAULT_NORMAL_FONT, DEFAULT_BOLD_FONT, new Font(10, "_asset_fonts/f01.ttf"),
                    new Font(11, "_asset_fonts/f02.ttf"), new Font(12, "_asset_fonts/f03.ttf"),
                    new Font(13, "_asset_fonts/f04.ttf")));
}
