/*
 * Marker interface with no members; Progress and Finished implement it.
 */
package live.vync.features.messaging.attachments;

public interface AttachmentState {
}
