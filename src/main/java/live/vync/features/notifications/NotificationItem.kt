package live.vync.features.notifications

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import live.social.R

/** Notification categories: the filter chips, the type icon and its colour. */
enum class NotificationItem(val labelRes: Int, val iconRes: Int, val color: Color) {
    MESSAGE(R.string.notification_filter_messages, R.drawable.ic_message, Color(0xFF3B82F6)),
    REACTION(R.string.notification_filter_reactions, R.drawable.ic_heart_fill, Color(0xFFEF4444)),
    COMMENT(R.string.notification_filter_comments, R.drawable.ic_comment, Color(0xFF10B981)),
    FOLLOW(R.string.notification_filter_follows, R.drawable.ic_person, Color(0xFF8769FB)),
    COMMUNITY(R.string.notification_filter_communities, R.drawable.ic_community, Color(0xFFF59E0B)),
    LIVE(R.string.notification_filter_live, R.drawable.ic_livestreams, Color(0xFFEC4899)),
    GIFT(R.string.notification_filter_gifts, R.drawable.ic_gift_box, Color(0xFFEAB308)),
    GENERAL(R.string.notifications_title, R.drawable.ic_notification, Color(0xFF6B7280));

    /** [color] as an ARGB int, for Java callers (the Color value class has no Java-callable getter). */
    fun colorArgb(): Int = color.toArgb()
}
