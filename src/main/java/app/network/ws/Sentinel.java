package app.network.ws;

/**
 * Four distinct instances with no fields or equals, so they are told apart only by identity.
 */
public final class Sentinel {
    public static final Sentinel first = new Sentinel();
    public static final Sentinel fourth = new Sentinel();
    public static final Sentinel second = new Sentinel();
    public static final Sentinel third = new Sentinel();
}
