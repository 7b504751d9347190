/*
 * Keyed store used in three ways over one map. addMigrations groups schema migrations by start and
 * end version. The synchronized retrieve, put, remove and removeIfMatches methods manage a cache
 * of closable entries. putAllCopyingArrays copies values while boxing primitive arrays. The
 * constructor's argument picks the map kind. The cache methods take the registry lock before
 * touching the map, and entries leaving the map through put or remove are closed.
 */
package unnamed;

import android.util.Log;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public final class MigrationRegistry {

    public HashMap entries;

    /**
     * Arguments 1 and 2 both give a HashMap; any other value gives a LinkedHashMap, which keeps
     * insertion order.
     */
    public MigrationRegistry(int i) {
        if (i != 1) {
            if (i != 2) {
                this.entries = new LinkedHashMap();
                return;
            } else {
                this.entries = new HashMap();
                return;
            }
        } else {
            this.entries = new HashMap();
            return;
        }
    }

    /**
     * Builds startVersion -> (endVersion -> migration), and the inner TreeMap keeps end versions
     * sorted. Example: adding 1->2 then 1->3 gives {1: {2, 3}}, and adding 1->2 again replaces the
     * first one and logs a warning. A null array fails requireNonNullArg.
     */
    public void addMigrations(SchemaMigration... migrationArr) {
        NullChecks.requireNonNullArg(migrationArr, "migrations");
        for (SchemaMigration migration : migrationArr) {
            int startVersion = migration.startVersion;
            Object existing = this.entries.get(Integer.valueOf(startVersion));
            if (existing == null) {
                existing = new TreeMap();
                this.entries.put(Integer.valueOf(startVersion), existing);
            }
            TreeMap treeMap = (TreeMap) existing;
            int endVersion = migration.endVersion;
            if (treeMap.containsKey(endVersion)) {
                Log.w("ROOM", "Overriding migration " + treeMap.get(Integer.valueOf(endVersion)) + " with " + migration);
            }
            treeMap.put(endVersion, migration);
        }
    }

    /**
     * A missing key returns null. A found entry is locked while it is checked: a valid one is
     * returned through cloneOrNull, while an invalid one is dropped from the map, logged by
     * identity hash and reported as null.
     */
    public synchronized CacheEntry retrieve(CacheKey cacheKey) {
        CacheEntry cacheEntry;
        cacheEntry = (CacheEntry) this.entries.get(cacheKey);
        if (cacheEntry != null) {
            synchronized (cacheEntry) {
                if (CacheEntry.isValid(cacheEntry)) {
                    return CacheEntry.cloneOrNull(cacheEntry);
                } else {
                    this.entries.remove(cacheKey);
                    Logs.warn(MigrationRegistry.class, "Found closed reference %d for key %s (%d)", Integer.valueOf(System.identityHashCode(cacheEntry)), cacheKey.describe(), Integer.valueOf(System.identityHashCode(cacheKey)));
                    return null;
                }
            }
        }
        return cacheEntry;
    }

    /**
     * Logs the current map size at trace level.
     */
    public synchronized void logCount() {
        Class<MigrationRegistry> cls = MigrationRegistry.class;
        int count = this.entries.size();
        Logs.trace(cls, count, "Count = %d");
    }

    /**
     * getClass on the key throws NullPointerException for null, and the entry must be valid. The
     * map receives a cloneOrNull copy, and whatever entry the key held before is passed to
     * closeSafely.
     */
    public synchronized void put(CacheKey cacheKey, CacheEntry cacheEntry) {
        cacheKey.getClass();
        StateChecks.checkState(CacheEntry.isValid(cacheEntry));
        CacheEntry.closeSafely((CacheEntry) this.entries.put(cacheKey, CacheEntry.cloneOrNull(cacheEntry)));
        logCount();
    }

    /**
     * Copies every entry of hashMap, whose keys must be Strings. Nulls, boxed
     * Boolean/Byte/Integer/Long/Float/Double, String and arrays of those are stored as they are.
     * Primitive arrays of the same six kinds are copied into new boxed arrays, e.g. int[]{1, 2}
     * becomes Integer[]{1, 2}. Any other type throws IllegalArgumentException, leaving entries
     * copied earlier in iteration order in place.
     */
    public void putAllCopyingArrays(HashMap hashMap) {
        for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            if (value == null) {
                this.entries.put(key, null);
            } else {
                // i is shared by whichever boxing loop runs; only one branch runs per value.
                int i = 0;
                Class cls = value.getClass();
                if (cls != Boolean.class && cls != Byte.class && cls != Integer.class && cls != Long.class && cls != Float.class && cls != Double.class && cls != String.class && cls != Boolean[].class && cls != Byte[].class && cls != Integer[].class && cls != Long[].class && cls != Float[].class && cls != Double[].class && cls != String[].class) {
                    if (cls == boolean[].class) {
                        HashMap target = this.entries;
                        boolean[] array = (boolean[]) value;
                        String tag = WorkData.TAG;
                        Boolean[] boxed = new Boolean[array.length];
                        while (i < array.length) {
                            boxed[i] = array[i];
                            i++;
                        }
                        target.put(key, boxed);
                    } else if (cls == byte[].class) {
                        HashMap target = this.entries;
                        byte[] array = (byte[]) value;
                        String tag = WorkData.TAG;
                        Byte[] boxed = new Byte[array.length];
                        while (i < array.length) {
                            boxed[i] = Byte.valueOf(array[i]);
                            i++;
                        }
                        target.put(key, boxed);
                    } else if (cls == int[].class) {
                        HashMap target = this.entries;
                        int[] array = (int[]) value;
                        String tag = WorkData.TAG;
                        Integer[] boxed = new Integer[array.length];
                        while (i < array.length) {
                            boxed[i] = Integer.valueOf(array[i]);
                            i++;
                        }
                        target.put(key, boxed);
                    } else if (cls == long[].class) {
                        HashMap target = this.entries;
                        long[] array = (long[]) value;
                        String tag = WorkData.TAG;
                        Long[] boxed = new Long[array.length];
                        while (i < array.length) {
                            boxed[i] = Long.valueOf(array[i]);
                            i++;
                        }
                        target.put(key, boxed);
                    } else if (cls == float[].class) {
                        HashMap target = this.entries;
                        float[] array = (float[]) value;
                        String tag = WorkData.TAG;
                        Float[] boxed = new Float[array.length];
                        while (i < array.length) {
                            boxed[i] = Float.valueOf(array[i]);
                            i++;
                        }
                        target.put(key, boxed);
                    } else if (cls != double[].class) {
                        throw new IllegalArgumentException("Key " + key + " has invalid type " + cls);
                    } else {
                        HashMap target = this.entries;
                        double[] array = (double[]) value;
                        String tag = WorkData.TAG;
                        Double[] boxed = new Double[array.length];
                        while (i < array.length) {
                            boxed[i] = Double.valueOf(array[i]);
                            i++;
                        }
                        target.put(key, boxed);
                    }
                } else {
                    this.entries.put(key, value);
                }
            }
        }
    }

    /**
     * The removal happens under the lock, but detach and close run after the lock is released;
     * finally ensures close runs even when detach throws. An absent key does nothing.
     */
    public void remove(CacheKey cacheKey) {
        CacheEntry cacheEntry;
        cacheKey.getClass();
        synchronized (this) {
            cacheEntry = (CacheEntry) this.entries.remove(cacheKey);
        }
        if (cacheEntry == null) {
            return;
        }
        try {
            cacheEntry.detach();
        } finally {
            cacheEntry.close();
        }
    }

    /**
     * Removes the stored entry only when both entries' shared references wrap the same underlying
     * object; if either wrap is null, nothing is removed. Both handles are closed whether the
     * comparison succeeds or throws.
     */
    public synchronized void removeIfMatches(CacheKey cacheKey, CacheEntry cacheEntry) {
        cacheKey.getClass();
        cacheEntry.getClass();
        StateChecks.checkState(CacheEntry.isValid(cacheEntry));
        CacheEntry cacheEntry2 = (CacheEntry) this.entries.get(cacheKey);
        if (cacheEntry2 == null) {
            return;
        }
        PooledHandle existingHandle = PooledHandle.wrap(cacheEntry2.sharedReference);
        PooledHandle newHandle = PooledHandle.wrap(cacheEntry.sharedReference);
        boolean removed = false;
        if (existingHandle != null && newHandle != null) {
            try {
                if (existingHandle.getUnderlying() == newHandle.getUnderlying()) {
                    this.entries.remove(cacheKey);
                    removed = true;
                }
            } catch (Throwable th) {
                PooledHandle.closeQuietly(newHandle);
                PooledHandle.closeQuietly(existingHandle);
                CacheEntry.closeSafely(cacheEntry2);
                throw th;
            }
        }
        PooledHandle.closeQuietly(newHandle);
        PooledHandle.closeQuietly(existingHandle);
        CacheEntry.closeSafely(cacheEntry2);
        // Only an actual removal logs the new count.
        if (removed) {
            logCount();
        }
    }

    public MigrationRegistry() {
    }
}
