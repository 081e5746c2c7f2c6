/*
 * Immutable pair of a string key and an untyped value.
 */
package app.network.ws;

public final class KeyValuePair {
    public final String key;
    public final Object value;

    public KeyValuePair(String key, Object value) {
        this.key = key;
        this.value = value;
    }
}
