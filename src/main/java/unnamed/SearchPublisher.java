package unnamed;

/**
 * One pack search of the explore page, answered from the offline cache in store.dao: SwitchTask
 * 14 reads the stored search for a query and SwitchTask 15 stores a search's packs.
 */
public final class SearchPublisher {
    public final FeedRepository store;

    public SearchPublisher(FeedRepository store) {
        this.store = store;
    }
}
