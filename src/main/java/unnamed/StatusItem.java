package unnamed;

/**
 * A list's status row: 0 while the list loads, 1 after its last entry.
 */
public final class StatusItem {
    public final int status;

    public StatusItem(int status) {
        this.status = status;
    }
}
