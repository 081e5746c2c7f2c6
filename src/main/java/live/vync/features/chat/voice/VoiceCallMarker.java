/*
 * An empty final class with no fields or methods.
 */
package live.vync.features.chat.voice;

public final class VoiceCallMarker {
}
