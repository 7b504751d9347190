/*
 * Map entry node that sits both in a binary tree, through parent, left, right and height, and in a
 * circular doubly linked list, through next and previous. The key-less constructor makes a header
 * whose list links point to itself. The other constructor splices a new node into that ring and
 * starts its height at 1. Equality and hashing follow the Map.Entry contract over key and value.
 */
package unnamed;

import java.util.Map;

public final class LinkedTreeNode<K, V> implements Map.Entry<K, V> {
    /**
     * When false, setValue rejects null with NullPointerException. The constructors do not check
     * value, so a new node still starts with a null value.
     */
    public final boolean allowsNullValue;
    public final K key;
    public LinkedTreeNode<K, V> left;
    public LinkedTreeNode<K, V> next;
    public LinkedTreeNode<K, V> parent;
    public LinkedTreeNode<K, V> previous;
    public LinkedTreeNode<K, V> right;
    public V value;
    /**
     * Stays 0 for a header node and starts at 1 for nodes made by the linking constructor.
     */
    public int height;

    public LinkedTreeNode(boolean allowsNullValue) {
        this.key = null;
        this.allowsNullValue = allowsNullValue;

        // Initialize empty node linked list.
        this.previous = this;
        this.next = this;
    }

    public LinkedTreeNode(
            boolean allowsNullValue,
            LinkedTreeNode<K, V> parent,
            K key,
            LinkedTreeNode<K, V> next,
            LinkedTreeNode<K, V> previous
    ) {
        // The new node is spliced between previous (before) and next (after).
        // The caller must pass adjacent nodes, or the list breaks.
        this.allowsNullValue = allowsNullValue;
        this.parent = parent;
        this.key = key;
        this.height = 1;
        this.next = next;
        this.previous = previous;
        // Example: with header H alone, H.next and H.previous are both H. Passing next = H and
        // previous = H then gives the ring H, N, H, and both H.next and H.previous point to the
        // new node N.
        previous.next = this;
        next.previous = this;
    }

    public final K getKey() {
        return this.key;
    }

    public final V getValue() {
        return this.value;
    }

    public final V setValue(V value) {
        // Null is accepted only when allowsNullValue is true; the previous value is returned.
        if (value != null || this.allowsNullValue) {
            V oldValue = this.value;
            this.value = value;
            return oldValue;
        }
        throw new NullPointerException("value == null");
    }

    /**
     * Any Map.Entry can match, not just this class, so a node can equal another map's entry with
     * the same key and value. Null keys and null values match only null.
     */
    public final boolean equals(Object obj) {
        boolean matches;
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            K k = this.key;
            if (k == null) {
                matches = entry.getKey() == null;
            } else {
                matches = k.equals(entry.getKey());
            }
            if (matches) {
                V v = this.value;
                if (v == null) {
                    matches = entry.getValue() == null;
                } else {
                    matches = v.equals(entry.getValue());
                }
                if (matches) {
                    return true;
                }
            }
        }
        return false;
    }

    public final int hashCode() {
        int keyHash;
        K k = this.key;
        int valueHash = 0;
        if (k == null) {
            keyHash = 0;
        } else {
            keyHash = k.hashCode();
        }
        V v = this.value;
        if (v != null) {
            valueHash = v.hashCode();
        }
        // XOR cancels equal hashes, so a key mapped to an equal value, such as "a" to "a", hashes
        // to 0.
        return keyHash ^ valueHash;
    }

    public final String toString() {
        // A null key or null value prints as null.
        return this.key + "=" + this.value;
    }
}
