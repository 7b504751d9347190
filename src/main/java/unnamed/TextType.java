package unnamed;

/**
 * How a text layer is drawn: coloured text with a shadow (NORMAL, TextStickerView type 1), or
 * text on a coloured box (BOX, type 2).
 */
public enum TextType {
    NORMAL,
    BOX
}
