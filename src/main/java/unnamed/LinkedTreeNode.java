package unnamed;

import java.util.Map;

/**
 * Tree node that is also part of a circular doubly linked list through next and previous. height
 * is kept per node, and a new node starts at 1.
 */
public final class LinkedTreeNode<K, V> implements Map.Entry<K, V> {
    public final boolean allowsNullValue;
    public final K key;
    public LinkedTreeNode<K, V> left;
    public LinkedTreeNode<K, V> next;
    public LinkedTreeNode<K, V> parent;
    public LinkedTreeNode<K, V> previous;
    public LinkedTreeNode<K, V> right;
    public V value;
    public int height;

    /**
     * Header constructor: a null key with next and previous pointing to itself, so an empty list
     * is this single node.
     */
    public LinkedTreeNode(boolean z) {
        this.key = null;
        this.allowsNullValue = z;

        // Initialize empty node linked list.
        this.previous = this;
        this.next = this;
    }

    public LinkedTreeNode(
            boolean z,
            LinkedTreeNode<K, V> linkedTreeNode,
            K k,
            LinkedTreeNode<K, V> linkedTreeNode2,
            LinkedTreeNode<K, V> linkedTreeNode3
    ) {
        // The new node is spliced between linkedTreeNode3 (before) and linkedTreeNode2 (after).
        // The caller must pass adjacent nodes, or the list breaks.
        this.allowsNullValue = z;
        this.parent = linkedTreeNode;
        this.key = k;
        this.height = 1;
        this.next = linkedTreeNode2;
        this.previous = linkedTreeNode3;
        linkedTreeNode3.next = this;
        linkedTreeNode2.previous = this;
    }

    public final K getKey() {
        return this.key;
    }

    public final V getValue() {
        return this.value;
    }

    public final V setValue(V v) {
        // Null is accepted only when allowsNullValue is set. Otherwise it throws and the old value
        // stays. Returns the previous value.
        if (v != null || this.allowsNullValue) {
            V v2 = this.value;
            this.value = v;
            return v2;
        }
        throw new NullPointerException("value == null");
    }

    /**
     * Follows the Map.Entry contract: equal to any entry with an equal key and value, where null
     * equals only null.
     */
    public final boolean equals(Object obj) {
        boolean z;
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            K k = this.key;
            if (k == null) {
                z = entry.getKey() == null;
            } else {
                z = k.equals(entry.getKey());
            }
            if (z) {
                V v = this.value;
                if (v == null) {
                    z = entry.getValue() == null;
                } else {
                    z = v.equals(entry.getValue());
                }
                if (z) {
                    return true;
                }
            }
        }
        return false;
    }

    public final int hashCode() {
        int i;
        K k = this.key;
        int i2 = 0;
        if (k == null) {
            i = 0;
        } else {
            i = k.hashCode();
        }
        V v = this.value;
        if (v != null) {
            i2 = v.hashCode();
        }
        // Matches equals, with null hashing to 0. For example, key hash 5 with a null value gives
        // 5.
        return i ^ i2;
    }

    public final String toString() {
        return this.key + "=" + this.value;
    }
}
