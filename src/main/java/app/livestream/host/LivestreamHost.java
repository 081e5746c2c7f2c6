/*
 * Abstract base that holds one shared LivestreamHostCompanion instance as Companion.
 */
package app.livestream.host;

public abstract class LivestreamHost {
    public static final LivestreamHostCompanion Companion = new LivestreamHostCompanion();
}
