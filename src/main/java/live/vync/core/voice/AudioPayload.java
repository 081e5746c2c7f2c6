/*
 * Empty marker interface shared by audio payload types such as AudioChunk.
 */
package live.vync.core.voice;

public interface AudioPayload {
}
