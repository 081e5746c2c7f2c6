/*
 * Interface with no methods, so implementing it needs no extra code.
 */
package live.vync.features.messaging.viewmodel;

public interface ChatMessageSink {
}
