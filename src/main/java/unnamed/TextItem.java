package unnamed;

/**
 * A text layer: its text, type, size (sp), colours and font (FontCatalog id).
 */
public final class TextItem extends EditorItem {
    public String text;
    public TextType textType;
    public int textSize;
    public ColorSpec colorSpec;
    public int fontId;
}
