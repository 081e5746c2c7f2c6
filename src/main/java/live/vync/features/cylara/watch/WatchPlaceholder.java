/*
 * Stateless class with only a no-argument constructor and no other members.
 */
package live.vync.features.cylara.watch;

public final class WatchPlaceholder {

    public WatchPlaceholder() {
        super();
    }
}
