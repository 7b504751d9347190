/*
 * Declares string-keyed get, contains and put of StoredValue entries.
 */
package unnamed;

public interface KeyValueStore {

    StoredValue get(String key);

    boolean contains(String key);

    void put(String key, StoredValue value);
}
