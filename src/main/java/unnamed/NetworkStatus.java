package unnamed;

public final class NetworkStatus {
    public int top;
    public int left;
    public int state;

    public NetworkStatus(int state, int top, int left, int filter) {
        //when filter!=4 value of parameter top records top and left records left.
        if (filter != 4) {
            this.state = state;
            this.top = top;
            this.left = left;
            return;
        }
        //when filter==4 the two are swapped.
        this.state = state;
        this.left = top;
        this.top = left;
    }

    public NetworkStatus() {
        state = 0;
        left = 0;
        top = 0;
    }

    /**
     * Leaves every field at 0; the int argument is not read.
     */
    public NetworkStatus(int marker) {}

    // The first flag that is set decides the state; only the fallback keeps the insets.
    public static NetworkStatus fromFlags(ri7 adSize) {
        // Every branch passes filter 3, so top and left are never swapped here.
        if (adSize.disabled) {
            return new NetworkStatus(3, 0, 0, 3);
        }
        if (adSize.limited) {
            return new NetworkStatus(2, 0, 0, 3);
        }
        if (adSize.unavailable) {
            return new NetworkStatus(0, 0, 0, 3);
        }
        return new NetworkStatus(1, adSize.topInset, adSize.leftInset, 3);
    }

    /**
     * Only state 3 counts; fromFlags gives 3 solely when disabled is set.
     */
    public final boolean isConnected() {
        return state == 3;
    }

}
