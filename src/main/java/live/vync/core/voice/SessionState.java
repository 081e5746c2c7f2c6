/*
 * Empty marker interface implemented by session states such as ReconnectingState and SessionEnded.
 */
package live.vync.core.voice;

public interface SessionState {
}
