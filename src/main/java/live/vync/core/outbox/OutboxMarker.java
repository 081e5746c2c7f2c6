/*
 * Empty interface that declares no methods or constants.
 */
package live.vync.core.outbox;

public interface OutboxMarker {
}
