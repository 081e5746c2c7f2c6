package app.network.ws;

/**
 * Immutable holder for a single string, stored as given without checks.
 */
public final class TextValue {
    public final String text;

    public TextValue(String text) {
        this.text = text;
    }
}
