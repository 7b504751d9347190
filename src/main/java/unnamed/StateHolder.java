/*
 * Mutable holder of a count, a map, a label and a timestamp; the timestamp starts at -1.
 */
package unnamed;

import java.util.HashMap;

public final class StateHolder {

    public int count = 0;
    public HashMap entries = new HashMap();
    public String label = "";
    public long timestamp = -1L;
}
