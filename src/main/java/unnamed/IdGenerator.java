package unnamed;

import java.util.Locale;
import java.util.Random;

/**
 * Makes pack identifiers: the creation time in milliseconds followed by four random hex digits,
 * so newer packs sort after older ones (the provider and workers list packs by identifier) and two
 * packs made in the same millisecond still differ. The characters are those WhatsApp accepts in an
 * identifier and in a file name.
 */
public final class IdGenerator {
    /** The shared generator. */
    public static final Random random = new Random();

    /** A new identifier drawn from the given generator, or from the shared one when null. */
    public static String generate(Random source) {
        Random r = source != null ? source : random;
        return String.format(Locale.US, "%013d%04x", System.currentTimeMillis(), r.nextInt(0x10000));
    }
}
