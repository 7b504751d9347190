package es.garterio.stickereditor.model;

/**
 * A font of the text tool: its id (kept in a text layer) and its name, which says where it comes
 * from (FontCatalog).
 */
public final class Font {
    public final int id;
    public final String name;

    public Font(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
