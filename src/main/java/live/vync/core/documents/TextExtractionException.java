/*
 * Checked exception that carries a TextExtractionResult alongside the underlying cause.
 */
package live.vync.core.documents;

public final class TextExtractionException extends Exception {
    public final TextExtractionResult result;

    public TextExtractionException(TextExtractionResult result, Exception exc) {
        super(exc);
        this.result = result;
    }
}
