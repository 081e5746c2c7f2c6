/*
 * Final class that declares no fields or methods.
 */
package live.vync.core.outbox.database;

public final class OutboxDatabaseMarker {
}
