/*
 * Audio payload that wraps a byte array, stored as given with no copy.
 */
package live.vync.core.voice;

public final class AudioChunk implements AudioPayload {
    public final byte[] data;

    public AudioChunk(byte[] data) {
        this.data = data;
    }
}
