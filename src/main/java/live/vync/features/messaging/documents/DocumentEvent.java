/*
 * An empty marker interface for document events, with no members.
 */
package live.vync.features.messaging.documents;

public interface DocumentEvent {
}
