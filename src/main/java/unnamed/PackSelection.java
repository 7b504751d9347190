package unnamed;

/**
 * A view model showing one of my packs, reloaded by SearchResultFunction case 0.
 */
public abstract class PackSelection extends FunctionSource {
    public String packId;
}
