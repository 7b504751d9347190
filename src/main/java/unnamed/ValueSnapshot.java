package unnamed;

/**
 * A snapshot of a single value, immutable.
 *
 */
public final class ValueSnapshot {
    /**
     * The actual value
     */
    public final Object value;

    /**
     * The index of this value, -1 when absent
     */
    public final int index;

    /**
     * The index in filtered values, -1 when absent
     */
    public final int count;

    /**
     * The flags of this value, -1 when absent
     */
    public final int flags;

    /**
     * The timestamp of this value
     */
    public final long timeMillis;

    /**
     * Creates a new value snapshot.
     *
     * @param timeMillis the timestamp of this value
     * @param value the value
     * @param index the index for this event
     * @param filteredIndex the filtered index for this event
     * @param flags the flags of this value
     */
    public ValueSnapshot(long timeMillis, Object value, int index, int filteredIndex, int flags) {
        this.value = value;
        this.index = index;
        this.count = filteredIndex;
        this.timeMillis = timeMillis;
        this.flags = flags;
    }

    /**
     * Creates a new value snapshot with no indexes.
     *
     * @param timeMillis the timestamp of this value
     * @param value the value
     */
    public ValueSnapshot(long timeMillis, Object value) {
        this(timeMillis, value, -1, -1, -1);
    }

    /**
     * Creates a new value snapshot with no indexes.
     *
     * @param value the value
     * @param timeMillis the timestamp of this value
     * @param flags the flags of this value
     */
    public ValueSnapshot( Object value , long timeMillis, int flags) {
        this(timeMillis, value, -1, -1, flags);
    }

    public final ValueSnapshot withValue(Object value) {
        // Requires a non-null current value, since equals is called on it. An equal new value
        // gives back this same instance; any other value yields a copy keeping indexes, flags and
        // timestamp.
        if (this.value.equals(value)) {
            return this;
        }
        return new ValueSnapshot(timeMillis, value, index, count, flags);
    }

    public final boolean hasIndex() {
        // -1 is the absent marker the shorter constructors store.
        return index != -1;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;

        if (!(o instanceof ValueSnapshot)) return false;

        ValueSnapshot that = (ValueSnapshot) o;

        // The value is compared by equals and must be non-null; every other field must match
        // exactly.
        return this.value.equals( that.value )
            && this.index == that.index
            && this.count == that.count
            && this.timeMillis == that.timeMillis
            && this.flags == that.flags;
    }

    @Override
    public final int hashCode() {
        // 527 is 17 * 31, the seed of the usual 31-multiplier hash.
        int value = 527 + this.value.hashCode();
        value = value * 31 + index;
        value = value * 31 + count;
        // Only the low 32 bits of the timestamp enter the hash, so times differing only in higher
        // bits hash alike; equals still separates them.
        value = value * 31 + ((int) this.timeMillis);
        value = value * 31 + flags;
        return value;
    }
}
