/*
 * Wraps an ItemModel and exposes its id, but returns an empty string when LocalIds reports that id
 * as local.
 */
package unnamed;

public abstract class ModelBackedItem implements Identifiable {

    private final ItemModel model;

    public ModelBackedItem(ItemModel model) {
        this.model = model;
    }

    public final ItemModel getModel() {
        return this.model;
    }

    @Override
    public String getId() {
        return LocalIds.INSTANCE.isLocalId(this.model.getId()) ? "" : this.model.getId();
    }
}
