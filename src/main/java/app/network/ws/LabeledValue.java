package app.network.ws;

/**
 * Immutable pairing of a string label with an untyped value, stored as given.
 */
public final class LabeledValue {
    public final String label;
    public final Object value;

    public LabeledValue(String label, Object value) {
        this.label = label;
        this.value = value;
    }
}
