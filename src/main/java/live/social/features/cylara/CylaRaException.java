/*
 * Checked exception holding only a message, so callers must catch or declare it.
 */
package live.social.features.cylara;

public final class CylaRaException extends Exception {
    public CylaRaException(String message) {
        super(message);
    }
}
