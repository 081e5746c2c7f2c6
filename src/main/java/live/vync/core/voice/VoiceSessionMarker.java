/*
 * Empty final class with no members, used only as a type.
 */
package live.vync.core.voice;

public final class VoiceSessionMarker {
}
