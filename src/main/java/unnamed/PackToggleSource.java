package unnamed;

/**
 * A view model showing one of my packs, reloaded by SearchResultFunction case 4.
 */
public abstract class PackToggleSource extends FunctionSource {
    public String packId;
}
