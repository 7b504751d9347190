package es.garterio.stickereditor;

/**
 * What can go wrong when the messenger is asked to add a pack.
 */
public final class WhatsAppUtil {
    /** The messenger answered like a version too old to take the pack; the user should update it. */
    public static final class WrongXAppVersionException extends Exception {
    }
}
