package unnamed;

/**
 * The stickers chosen on my pack's page: bit i stands for sticker slot i.
 */
public final class SelectionState {
    public final long mask;

    public SelectionState(long mask) {
        this.mask = mask;
    }

    public final boolean isSelected(int index) {
        return (mask & (1L << index)) != 0L;
    }
}
