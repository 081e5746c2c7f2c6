/*
 * Holds a user's notification settings as one serializable record, mapping the snake_case keys of
 * a JSON payload onto Kotlin properties for email, push, per-event and quiet-hours options.
 */
package live.vync.features.notifications.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so a payload that omits a key still decodes and
 * leaves that setting null, which stays distinct from an explicit false. With the default Json
 * configuration, properties still at null are left out when encoding. Digest frequency and
 * quiet-hours start, end and timezone are kept as raw strings and are not parsed or validated
 * here.
 */
@Serializable
data class NotificationPreference(
    @SerialName("email_notifications_enabled") val emailNotificationsEnabled: Boolean? = null,
    @SerialName("email_digest_enabled") val emailDigestEnabled: Boolean? = null,
    @SerialName("email_digest_frequency") val emailDigestFrequency: String? = null,
    @SerialName("push_notifications_enabled") val pushNotificationsEnabled: Boolean? = null,
    @SerialName("push_sound_enabled") val pushSoundEnabled: Boolean? = null,
    @SerialName("push_vibration_enabled") val pushVibrationEnabled: Boolean? = null,
    @SerialName("notify_on_follow") val notifyOnFollow: Boolean? = null,
    @SerialName("notify_on_like") val notifyOnLike: Boolean? = null,
    @SerialName("notify_on_comment") val notifyOnComment: Boolean? = null,
    @SerialName("notify_on_mention") val notifyOnMention: Boolean? = null,
    @SerialName("notify_on_share") val notifyOnShare: Boolean? = null,
    @SerialName("notify_on_message") val notifyOnMessage: Boolean? = null,
    @SerialName("notify_on_system") val notifyOnSystem: Boolean? = null,
    @SerialName("quiet_hours_enabled") val quietHoursEnabled: Boolean? = null,
    @SerialName("quiet_hours_start") val quietHoursStart: String? = null,
    @SerialName("quiet_hours_end") val quietHoursEnd: String? = null,
    @SerialName("quiet_hours_timezone") val quietHoursTimezone: String? = null,
    @SerialName("notify_on_tagged_reply") val notifyOnTaggedReply: Boolean? = null,
    @SerialName("notify_on_comment_like") val notifyOnCommentLike: Boolean? = null
)
