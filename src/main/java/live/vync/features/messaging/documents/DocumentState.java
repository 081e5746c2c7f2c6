/*
 * The common empty type that the idle and failed document states implement.
 */
package live.vync.features.messaging.documents;

public interface DocumentState {
}
