/*
 * Empty interface whose implementation ChatSendCoordinator receives as its foreground dependency.
 */
package live.vync.features.messaging.send;

public interface ForegroundTracker {}
