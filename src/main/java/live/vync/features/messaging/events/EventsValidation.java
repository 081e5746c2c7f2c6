package live.vync.features.messaging.events;

import java.time.Duration;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.format.DateTimeParseException;
import java.util.Locale;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import live.social.features.messaging.models.ConversationEvent;

public abstract class EventsValidation {
    public static final Duration maxLeadTime;
    public static final Duration staleThreshold;

    static {
        // A start time up to five minutes in the past still passes validation.
        Duration duration = Duration.ofMinutes(5L);
        staleThreshold = duration;
        Duration duration2 = Duration.ofHours(2L);
        maxLeadTime = duration2;
    }

    /**
     * Map a live event's room type to its join target; null when the event is not live, has no
     * room id, or has an unknown room type.
     */
    public static EventJoinTarget roomTypeOf(ConversationEvent event) {
        // Events that are not live return null before the room id or room type is looked at.
        if (!event.isLiveRoom()) {
            return null;
        }
        final String roomId = event.getRoomId();
        if (roomId == null || StringsKt.isBlank(roomId)) {
            return null;
        }
        final String rawRoomType = event.getRoomType();
        // Locale.ROOT keeps lower-casing independent of the device locale, so for example a
        // Turkish locale cannot change how "I" is mapped.
        final String lowerCase = rawRoomType != null ? rawRoomType.toLowerCase(Locale.ROOT) : null;
        return lowerCase == null
                ? null
                : switch (lowerCase) {
                    // Each type is accepted with or without the underscore, in any letter case
                    // because of the lower-casing above.
                    case "live_stream", "livestream" -> EventJoinTarget.Livestream;
                    case "audio_room", "cylara" -> EventJoinTarget.CylaRa;
                    default -> null;
                };
    }

    /**
     * Map an HTTP status code to an error type: 409 stale, 403 forbidden, 400 invalid, anything else unknown.
     */
    public static EventErrorType errorTypeOf(Integer status) {
        // A null status falls through to Unknown, as does any code other than 409, 403 or 400.
        if (status != null && status.intValue() == 409) {
            return EventErrorType.Stale;
        }
        if (status != null && status.intValue() == 403) {
            return EventErrorType.Forbidden;
        }
        if (status != null && status.intValue() == 400) {
            return EventErrorType.Invalid;
        }
        return EventErrorType.Unknown;
    }

    /**
     * Parse an ISO-8601 startTime string to [java.time.Instant]; returns null on malformed strings or blank input.
     * Strings that [Instant] rejects are retried as [OffsetDateTime].
     */
    public static Instant parseInstant(String iso) {
        if (iso == null || StringsKt.isBlank(iso)) {
            return null;
        }
        // Only DateTimeParseException is caught. Any other exception from parsing propagates to
        // the caller.
        try {
            return Instant.parse(iso);
        } catch (DateTimeParseException unused) {
            try {
                return OffsetDateTime.parse(iso).toInstant();
            } catch (DateTimeParseException unused2) {
                return null;
            }
        }
    }

    /**
     * Validate the form fields. Order: title → description → startTime. First failure short-circuits.
     */
    public static ValidationResult validate(String title, String description, Instant startTime, Instant now) {
        // title and description must be non-null. Trimming happens first, so a title made only of
        // whitespace counts as empty.
        if (StringsKt.trim(title).toString().length() == 0) {
            return TitleEmptyState.instance;
        }
        final String trimmed = StringsKt.trim(StringsKt.trim(title).toString()).toString();
        // The limit is 200 UTF-8 bytes, not characters. 200 ASCII letters pass, but 67 three-byte
        // characters (201 bytes) fail.
        if (trimmed.getBytes(Charsets.UTF_8).length > 200) {
            return TitleTooLong.instance;
        }
        final String trimmedDesc = StringsKt.trim(description).toString();
        // The limit is 2000 UTF-8 bytes after trimming. An empty description passes.
        if (trimmedDesc.getBytes(Charsets.UTF_8).length > 2000) {
            return DescriptionTooLong.instance;
        }
        if (startTime == null) {
            return MissingStartTime.instance;
        }
        // isBefore is strict. With now at 12:00 and a five-minute threshold, 11:55:00 passes and
        // 11:54:59 is stale.
        if (startTime.isBefore(now.minus(staleThreshold))) {
            return StaleStart.instance;
        }
        // NoEvent is returned when every check passes.
        return NoEvent.instance;
    }
}
