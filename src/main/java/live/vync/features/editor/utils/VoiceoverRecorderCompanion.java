/*
 * Declares an empty final class with no members; VoiceoverRecorder holds one instance as its
 * Companion field.
 */
package live.vync.features.editor.utils;

public final class VoiceoverRecorderCompanion {
}
