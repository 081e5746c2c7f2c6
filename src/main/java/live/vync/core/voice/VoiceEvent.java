/*
 * Empty marker interface implemented by voice events such as AmplitudeEvent.
 */
package live.vync.core.voice;

public interface VoiceEvent {
}
