package live.vync.features.notifications

import android.app.PendingIntent
import android.content.Intent

import live.social.MainActivity

/**
 * Builds the PendingIntent that opens MainActivity for a tapped push notification, copying the
 * routing ids from the push data into intent extras.
 */
object NotificationIntentFactory {
    fun buildOpenIntent(
        svc: VyncFirebaseMessagingService,
        d: Map<String, String>,
        verb: String,
    ): PendingIntent {
        val i = Intent(svc, MainActivity::class.java).apply {
            // NEW_TASK is needed because the activity is started from a service context, not an
            // activity.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            // Recipient id, only when one can be extracted from the payload.
            RecipientIdExtractor.extractRecipientId(d)?.let { putExtra("push_recipient_id", it) }
            // Verb, type and ids; actor hints are only added for notifiable verbs.
            putExtra("notification_verb", verb)
            // This extra is added even when the payload has no type, so it can be null.
            putExtra("notification_type", d["type"])
            d["notification_id"]?.let { putExtra("notification_id", it) }
            d["feed_id"]?.let { putExtra("feed_id", it) }
            if (NotificationFilters.isNotifiable(verb)) {
                d["user_id"]?.let { putExtra("user_id", it) }
                // When both are present, actor_id overwrites the user_id extra set on the line
                // above.
                d["actor_id"]?.let { putExtra("user_id", it) }
                d["actor_username"]?.let { putExtra("username", it) }
            }
            // Both conv_id and conversation_id map to the conversation_id extra; the latter wins.
            d["conv_id"]?.let { putExtra("conversation_id", it) }
            d["conversation_id"]?.let { putExtra("conversation_id", it) }
            d["community_id"]?.let { putExtra("community_id", it) }
            // The object_id and action_object_id mappings below run after these plain fields, so a
            // typed id overrides feed_id, comment_id, conversation_id or community_id set here.
            d["comment_id"]?.let { putExtra("comment_id", it) }
            // Map object_id to the extra matching object_type.
            d["object_id"]?.let { objId ->
                when (d["object_type"]) {
                    "feed"         -> putExtra("feed_id", objId)
                    "comment"      -> putExtra("comment_id", objId)
                    "conversation" -> putExtra("conversation_id", objId)
                }
            }
            // Map action_object_id to the extra matching action_object_type.
            d["action_object_id"]?.let { objId ->
                when (d["action_object_type"]) {
                    "community"    -> putExtra("community_id", objId)
                    "comment"      -> putExtra("comment_id", objId)
                    "feed"         -> putExtra("feed_id", objId)
                }
            }
            // Live room: pass the room id and type for the live_room_started verb or the
            // scheduled_room / live_now pair.
            if (verb == "live_room_started" ||
                (d["type"] == "scheduled_room" && d["notification_type"] == "live_now")
            ) {
                // Room extras are added only for the two live cases; other payloads never carry
                // room_id through.
                d["room_id"]?.let { putExtra("room_id", it) }
                d["room_type"]?.let { putExtra("room_type", it) }
            }
        }
        // Millisecond time truncated to Int gives each call its own request code, so
        // FLAG_UPDATE_CURRENT does not overwrite the extras of an earlier notification. Two builds
        // in the same millisecond would share one PendingIntent.
        return PendingIntent.getActivity(
            svc, System.currentTimeMillis().toInt(), i,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
    }
}
