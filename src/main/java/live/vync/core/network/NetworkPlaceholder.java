/*
 * Final class with no members and no behaviour.
 */
package live.vync.core.network;

public final class NetworkPlaceholder {
}
