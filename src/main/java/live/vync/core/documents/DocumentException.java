/*
 * Checked exception for document failures, carrying a message and the underlying cause.
 */
package live.vync.core.documents;

public final class DocumentException extends Exception {
    public DocumentException(String message, Throwable cause) {
        super(message, cause);
    }
}
