/*
 * Static wrappers over Android framework calls: creating a named SharedMemory region, building a
 * DelegateLastClassLoader, and letting an activity show over the lock screen.
 */
package unnamed;

import android.app.Activity;
import android.os.SharedMemory;
import android.system.ErrnoException;

import dalvik.system.DelegateLastClassLoader;

public abstract class Platform {
    public static SharedMemory createSharedMemory(int length) throws ErrnoException {
        // Throws ErrnoException when the region cannot be created.
        return SharedMemory.create("AshmemMemoryChunk", length);
    }

    public static DelegateLastClassLoader createClassLoader(String baseDexFileName, ClassLoader parentClassLoader) {
        // Classes are looked up in the given dex file before the parent loader.
        return new DelegateLastClassLoader(baseDexFileName, parentClassLoader);
    }

    public static void doNothing() {
    }

    public static void showWhenLocked(Activity activity) {
        activity.setShowWhenLocked(true);
    }
}
