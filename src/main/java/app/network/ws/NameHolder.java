package app.network.ws;

/**
 * Immutable holder for a single string name, stored without checks.
 */
public final class NameHolder {
    public final String name;

    public NameHolder(String name) {
        this.name = name;
    }
}
