package unnamed;

/**
 * A step of the drawing layer (DrawCommand), kept in the editor's command list.
 */
public interface Command {
}
