package unnamed;

import android.util.Log;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public final class MigrationRegistry {

    public HashMap entries;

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

    public void addMigrations(SchemaMigration... migrationArr) {
        NullChecks.requireNonNullArg(migrationArr, "migrations");
        for (SchemaMigration migration : migrationArr) {
            int i = migration.startVersion;
            Object existing = this.entries.get(Integer.valueOf(i));
            if (existing == null) {
                existing = new TreeMap();
                this.entries.put(Integer.valueOf(i), existing);
            }
            TreeMap treeMap = (TreeMap) existing;
            int i2 = migration.endVersion;
            if (treeMap.containsKey(i2)) {
                Log.w("ROOM", "Overriding migration " + treeMap.get(Integer.valueOf(i2)) + " with " + migration);
            }
            treeMap.put(i2, migration);
        }
    }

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

    public synchronized void logCount() {
        Class<MigrationRegistry> cls = MigrationRegistry.class;
        int count = this.entries.size();
        Logs.trace(cls, count, "Count = %d");
    }

    public synchronized void put(CacheKey cacheKey, CacheEntry cacheEntry) {
        cacheKey.getClass();
        StateChecks.checkState(CacheEntry.isValid(cacheEntry));
        CacheEntry.closeSafely((CacheEntry) this.entries.put(cacheKey, CacheEntry.cloneOrNull(cacheEntry)));
        logCount();
    }

    public void putAllCopyingArrays(HashMap hashMap) {
        for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
            String str = (String) entry.getKey();
            Object value = entry.getValue();
            if (value == null) {
                this.entries.put(str, null);
            } else {
                int i = 0;
                Class cls = value.getClass();
                if (cls != Boolean.class && cls != Byte.class && cls != Integer.class && cls != Long.class && cls != Float.class && cls != Double.class && cls != String.class && cls != Boolean[].class && cls != Byte[].class && cls != Integer[].class && cls != Long[].class && cls != Float[].class && cls != Double[].class && cls != String[].class) {
                    if (cls == boolean[].class) {
                        HashMap hashMap2 = this.entries;
                        boolean[] zArr = (boolean[]) value;
                        String str2 = WorkData.TAG;
                        Boolean[] boolArr = new Boolean[zArr.length];
                        while (i < zArr.length) {
                            boolArr[i] = zArr[i];
                            i++;
                        }
                        hashMap2.put(str, boolArr);
                    } else if (cls == byte[].class) {
                        HashMap hashMap3 = this.entries;
                        byte[] bArr = (byte[]) value;
                        String str3 = WorkData.TAG;
                        Byte[] bArr2 = new Byte[bArr.length];
                        while (i < bArr.length) {
                            bArr2[i] = Byte.valueOf(bArr[i]);
                            i++;
                        }
                        hashMap3.put(str, bArr2);
                    } else if (cls == int[].class) {
                        HashMap hashMap4 = this.entries;
                        int[] iArr = (int[]) value;
                        String str4 = WorkData.TAG;
                        Integer[] numArr = new Integer[iArr.length];
                        while (i < iArr.length) {
                            numArr[i] = Integer.valueOf(iArr[i]);
                            i++;
                        }
                        hashMap4.put(str, numArr);
                    } else if (cls == long[].class) {
                        HashMap hashMap5 = this.entries;
                        long[] jArr = (long[]) value;
                        String str5 = WorkData.TAG;
                        Long[] lArr = new Long[jArr.length];
                        while (i < jArr.length) {
                            lArr[i] = Long.valueOf(jArr[i]);
                            i++;
                        }
                        hashMap5.put(str, lArr);
                    } else if (cls == float[].class) {
                        HashMap hashMap6 = this.entries;
                        float[] fArr = (float[]) value;
                        String str6 = WorkData.TAG;
                        Float[] fArr2 = new Float[fArr.length];
                        while (i < fArr.length) {
                            fArr2[i] = Float.valueOf(fArr[i]);
                            i++;
                        }
                        hashMap6.put(str, fArr2);
                    } else if (cls != double[].class) {
                        throw new IllegalArgumentException("Key " + str + " has invalid type " + cls);
                    } else {
                        HashMap hashMap7 = this.entries;
                        double[] dArr = (double[]) value;
                        String str7 = WorkData.TAG;
                        Double[] dArr2 = new Double[dArr.length];
                        while (i < dArr.length) {
                            dArr2[i] = Double.valueOf(dArr[i]);
                            i++;
                        }
                        hashMap7.put(str, dArr2);
                    }
                } else {
                    this.entries.put(str, value);
                }
            }
        }
    }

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
        if (removed) {
            logCount();
        }
    }

    public MigrationRegistry() {
    }
}
