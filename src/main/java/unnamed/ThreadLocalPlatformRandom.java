/*
 * Supplies a Random by returning the calling thread's ThreadLocalRandom, so each thread gets its
 * own generator without contention.
 */
package unnamed;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class ThreadLocalPlatformRandom extends j0 {

    @Override
    public final Random c() {
        ThreadLocalRandom random = ThreadLocalRandom.current();
        return random;
    }
}
