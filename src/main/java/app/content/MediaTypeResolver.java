/*
 * Decides whether a room carries audio or video from two free-form strings, its room type and
 * media type. Both are normalized to upper-case keys and matched against fixed sets; if no set
 * matches, case-insensitive substring checks on the raw strings decide.
 */
package app.content;

import java.util.Locale;
import java.util.Set;

import kotlin.collections.SetsKt;
import kotlin.text.StringsKt;

public abstract class MediaTypeResolver {
    public static final Set<String> audioOnlyTypes;
    public static final Set<String> cylaRaTypes;
    public static final Set<String> liveStreamTypes;
    public static final Set<String> videoTypes;

    static {
        cylaRaTypes = SetsKt.setOf(new String[]{"AUDIO", "AUDIO_ROOM", "CYLARA"});
        liveStreamTypes = SetsKt.setOf(new String[]{"LIVESTREAM", "VIDEO"});
        audioOnlyTypes = SetsKt.setOf(new String[]{"AUDIO", "AUDIO_ONLY"});
        videoTypes = SetsKt.setOf(new String[]{"VIDEO", "AUDIO_VIDEO"});
    }

    /**
     * Case-insensitive substring test; a null text gives false.
     */
    public static boolean containsText(String text, String fragment) {
        return text != null && StringsKt.contains(text, fragment, true);
    }

    /**
     * Trims, upper-cases with Locale.ROOT so the device locale cannot change the result, and turns
     * hyphens and spaces into underscores; null gives an empty string, which none of the sets
     * contain. Example: " audio-only " becomes AUDIO_ONLY.
     */
    public static String normalizeKey(String value) {
        String trimmed;
        String upperCase;
        String dashesReplaced;
        String spacesReplaced;
        if (value != null && (trimmed = StringsKt.trim(value).toString()) != null && (upperCase = trimmed.toUpperCase(Locale.ROOT)) != null && (dashesReplaced = StringsKt.replace(upperCase, "-", "_", false)) != null && (spacesReplaced = StringsKt.replace(dashesReplaced, " ", "_", false)) != null) {
            return spacesReplaced;
        }
        return "";
    }

    // The media type is checked before the room type; video is the fallback.
    public static RoomMediaType resolveMediaType(String roomType, String mediaType) {
        // Example: roomType "cylara" with a null mediaType normalizes to CYLARA and an empty key,
        // so the media sets miss and the room set gives Audio.
        String normalizedMediaType = normalizeKey(mediaType);
        String normalizedRoomType = normalizeKey(roomType);
        if (audioOnlyTypes.contains(normalizedMediaType)) {
            return RoomMediaType.Audio;
        }
        if (videoTypes.contains(normalizedMediaType)) {
            return RoomMediaType.Video;
        }
        if (cylaRaTypes.contains(normalizedRoomType)) {
            return RoomMediaType.Audio;
        }
        if (liveStreamTypes.contains(normalizedRoomType)) {
            return RoomMediaType.Video;
        }
        // Runs on the raw strings, so mediaType "Audio Stream", normalized to AUDIO_STREAM and
        // missing every set, still resolves to Audio here.
        if (containsText(mediaType, "audio")) {
            return RoomMediaType.Audio;
        }
        if (containsText(mediaType, "video")) {
            return RoomMediaType.Video;
        }
        if (containsText(roomType, "audio")) {
            return RoomMediaType.Audio;
        }
        boolean containsVideo = containsText(roomType, "video");
        RoomMediaType roomMediaType = RoomMediaType.Video;
        if (!containsVideo && !containsText(roomType, "livestream")) {
            return roomMediaType;
        }
        return roomMediaType;
    }
}
