/*
 * Holds the route strings the settings list navigates to. Each must match a destination registered
 * in the navigation graph, or navigating to it fails.
 */
package live.vync.features.settings.screens

/** The routes the settings list opens, as the app's navigation graph names them. */
object SettingsDestination {
    const val InviteFriends = "invite_earn"
    const val Rewards = "rewards"
    const val Wallet = "wallet"
    const val GiftsAndLevel = "gifts_and_level"
    const val Language = "language_settings"
    const val TranslationLanguage = "translation_language"
    const val Playback = "playback_settings"
    const val Device = "device_settings"
    const val SavedFeeds = "saved_feeds"
    const val ArchivedFeeds = "archive_feeds"
    const val ScheduledPosts = "scheduled_posts"
    const val Activity = "activity"
    const val Notifications = "notification_preference"
    /**
     * Same string as Routes.ACTIVITY_TIME, so the settings list and the activity screen open the
     * same destination.
     */
    const val TimeManagement = "time_management"
    const val Verification = "verification_status"
    const val AccountPrivacy = "account_privacy"
    const val BlockedUsers = "blocked_users"
    const val HelpCenter = "help_center"
    const val Privacy = "privacy"
    const val About = "about"
    const val AccountCenter = "account_center"
}
