/*
 * Store identifiers, each carrying a fixed integer code that getValue returns.
 */
package unnamed;

public enum AppStore {
    Fire(2),
    Android(1),
    Huawei(13);

    private final int value;

    AppStore(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
