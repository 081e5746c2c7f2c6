package live.vync.core.documents;

/**
 * Carries a result value alongside the exception that caused it.
 */
public final class TextExtractionException extends Exception {
    public final AppTheme result;

    public TextExtractionException(AppTheme appTheme, Exception exc) {
        super(exc);
        this.result = appTheme;
    }
}
