/*
 * Turns parsed JSON into ScheduledRoom values without throwing. decodeList finds the array, either
 * at the top level or under "results", and passes each item to decode. decode reads fields through
 * scalar and bool from the entry, its nested "room" object and an optional "creator" object, and
 * entries it rejects are dropped.
 */
package live.vync.features.livestream.models

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Lenient decoder for scheduled room JSON.
 *
 * Values are read from the [JsonElement] tree as scalars: blank strings count
 * as missing, numbers and booleans are parsed from their text, and entries
 * without the required fields are skipped.
 */
object ScheduledRoomDecoder {

    /**
     * JsonNull is itself a JsonPrimitive whose content is the text null, so it is excluded first;
     * arrays, objects and blank text also give null.
     */
    private fun scalar(obj: JsonObject, key: String): String? =
        (obj[key] as? JsonPrimitive)
            ?.takeUnless { it is JsonNull }
            ?.content
            ?.takeIf { it.isNotBlank() }

    /**
     * Only the exact text true or false parses, so "1" or "yes" gives null, which decode turns
     * into false.
     */
    private fun bool(obj: JsonObject, key: String): Boolean? =
        (obj[key] as? JsonPrimitive)
            ?.takeUnless { it is JsonNull }
            ?.content
            ?.toBooleanStrictOrNull()

    fun decode(element: JsonElement): ScheduledRoom? {
        val obj = element as? JsonObject ?: return null
        // A missing id, room object, room id or start time rejects the whole entry.
        val id = scalar(obj, "id") ?: return null
        val room = obj["room"] as? JsonObject ?: return null
        val roomId = scalar(room, "id") ?: return null

        val scheduledStartTime = scalar(obj, "scheduled_start_time") ?: return null
        val creator = obj["creator"] as? JsonObject

        // Non-integer values such as "12.5" fall back to 0 for the subscriber count and to null
        // for host level and badge tier.
        return ScheduledRoom(
            id = id,
            roomId = roomId,
            title = scalar(room, "title"),
            roomType = scalar(room, "type"),
            format = scalar(obj, "format"),
            scheduledStartTime = scheduledStartTime,
            status = scalar(obj, "status"),
            description = scalar(obj, "description"),
            thumbnailUrl = scalar(obj, "thumbnail_url"),
            creatorUsername = creator?.let { scalar(it, "username") },
            creatorAvatarUrl = creator?.let { scalar(it, "avatar_url") },
            subscriberCount = scalar(obj, "subscriber_count")?.toIntOrNull() ?: 0,
            isSubscribed = bool(obj, "is_subscribed") ?: false,
            subscriptionId = scalar(obj, "subscription_id"),
            hostLevel = scalar(room, "host_level")?.toIntOrNull(),
            hostBadgeTier = scalar(room, "host_badge_tier")?.toIntOrNull(),
        )
    }

    fun decodeList(element: JsonElement?): List<ScheduledRoom> {
        val items = when (element) {
            // A null element, a primitive, or an object without a "results" array yields an empty
            // list rather than an error.
            null, is JsonNull -> return emptyList()
            is JsonArray -> element
            is JsonObject -> element["results"] as? JsonArray ?: return emptyList()
            else -> return emptyList()
        }
        return buildList {
            for (item in items) decode(item)?.let(::add)
        }
    }
}
