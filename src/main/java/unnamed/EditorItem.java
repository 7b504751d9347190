package unnamed;

/**
 * A layer of the editor: set as the tag of the layer's view in the StickerContainer.
 */
public abstract class EditorItem {
}
