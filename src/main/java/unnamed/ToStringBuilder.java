/*
 * Works in one of two forms chosen by constructor and recorded in kind. The class-name form (kind
 * 0) chains named values onto ValueHolder nodes and prints className{name=value, ...}. The
 * MetadataOwner form (kind 1) reuses the same fields for the owner, a pending-task slot and a
 * marked KeyValueMap, which tryAdd fills before submitting a SyncTask to the owner's worker when
 * no task is pending.
 */
package unnamed;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

public final class ToStringBuilder {
    public final Object head;
    public Object tail;
    public final boolean omitNullValues;
    public final Object className;
    public int kind;

    public ToStringBuilder(String className) {
        this.kind = 0;
        // head is an empty sentinel; values start at head.next and the first add links onto it.
        this.head = new ValueHolder(0);
        this.tail = head;
        this.omitNullValues = false;
        this.className = className;
    }

    public ToStringBuilder(String className, int unused) {
        this(className);
    }

    public final void addBoolean(String name, boolean value) {
        addNamedValue(String.valueOf(value), name);
    }

    public final void addInt(int value, String name) {
        addNamedValue(String.valueOf(value), name);
    }

    public final void addNamedValue(Object value, String name) {
        ValueHolder holder = new ValueHolder(0);
        ((ValueHolder) tail).next = holder;
        tail = holder;
        holder.value = value;
        holder.name = name;
    }

    /**
     * Returns false without touching the mark when the map rejects the put; otherwise returns true
     * whether or not this call queued the task.
     */
    public final boolean tryAdd(String key, String value) {
        SyncTask task;
        synchronized (this) {
            if (!((KeyValueMap) ((AtomicMarkableReference) className).getReference()).put(key, value)) {
                return false;
            }
            AtomicMarkableReference reference = (AtomicMarkableReference) className;
            reference.set(reference.getReference(), true);
        }
        task = new SyncTask(2, this);

        // only one pending task is queued; if another thread already set one, nothing more to do
        AtomicReference atomicReference = (AtomicReference) head;
        // The loop retries only if the slot was emptied between the failed compareAndSet and the
        // check; otherwise it returns true without submitting.
        do {
            if (atomicReference.compareAndSet(null, task)) {
                ((TaskWorker) ((MetadataOwner) tail).worker).submit(task);
                return true;
            }
        } while (atomicReference.get() == null);
        
        return true;
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 1:
                // The owner form keeps no value list and falls back to Object's class-and-hash
                // string.
                return super.toString();
            default:
                boolean omitNulls = this.omitNullValues;
                StringBuilder sb = new StringBuilder(32);
                sb.append((String) className);
                sb.append('{');
                ValueHolder holder = (ValueHolder) ((ValueHolder) head).next;
                // The separator becomes ", " after the first printed entry: addInt(1, "a") then
                // addBoolean("b", true) on "Name" gives Name{a=1, b=true}.
                String separator = "";
                while (holder != null) {
                    Object value = holder.value;
                    if (!omitNulls || value != null) {
                        sb.append(separator);
                        String name = (String) holder.name;
                        if (name != null) {
                            sb.append(name);
                            sb.append('=');
                        }
                        if (value == null || !value.getClass().isArray()) {
                            sb.append(value);
                        } else {
                            // Wrapping the array lets deepToString handle primitive and object
                            // arrays alike; trimming drops the outer brackets, so int[]{1, 2}
                            // prints as [1, 2].
                            String deepToString = Arrays.deepToString(new Object[]{value});
                            sb.append(deepToString, 1, deepToString.length() - 1);
                        }
                        separator = ", ";
                    }
                    holder = (ValueHolder) holder.next;
                }
                sb.append('}');
                return sb.toString();
        }
    }

    public ToStringBuilder(MetadataOwner owner, boolean largeMap) {
        this.kind = 1;
        this.tail = owner;
        this.head = new AtomicReference<>(null);
        this.omitNullValues = largeMap;
        // largeMap sizes the map: 8192 when true, else 1024.
        KeyValueMap map = new KeyValueMap(largeMap ? 8192 : 1024);
        this.className = new AtomicMarkableReference<>(map, false);
    }

}
