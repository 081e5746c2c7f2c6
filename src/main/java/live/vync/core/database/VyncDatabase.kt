/*
 * Declares the app's Room database as an abstract RoomDatabase exposing one abstract accessor per
 * DAO, thirteen in all, covering the outbox, feed, messaging, notifications, profile, rewards and
 * settings areas. Callers obtain DAOs only through these methods, and VyncDatabase_Impl overrides
 * each one.
 */
package live.vync.core.database

import androidx.room.RoomDatabase
import live.vync.core.outbox.database.OutboxDao
import live.vync.features.home.database.CommentDao
import live.vync.features.home.database.FeedDao
import live.vync.features.messaging.database.ConversationDao
import live.vync.features.messaging.database.MessageDao
import live.vync.features.messaging.database.MessageDraftDao
import live.vync.features.messaging.database.VoicePlaybackStateDao
import live.vync.features.notifications.database.NotificationDao
import live.vync.features.profile.database.CommunityDao
import live.vync.features.profile.database.UserDao
import live.vync.features.rewards.database.RewardsDao
import live.vync.features.settings.database.AppUsageDao
import live.vync.features.settings.database.DndSettingsDao

/**
 * A new accessor here needs a matching override in VyncDatabase_Impl, backed by its own Lazy field
 * and an entry in that class's required type-converter map.
 */
abstract class VyncDatabase : RoomDatabase() {
    abstract fun appUsageDao(): AppUsageDao

    abstract fun commentDao(): CommentDao

    abstract fun communityDao(): CommunityDao

    abstract fun conversationDao(): ConversationDao

    abstract fun dndSettingsDao(): DndSettingsDao

    abstract fun feedDao(): FeedDao

    abstract fun messageDao(): MessageDao

    abstract fun messageDraftDao(): MessageDraftDao

    abstract fun notificationDao(): NotificationDao

    abstract fun outboxDao(): OutboxDao

    abstract fun rewardsDao(): RewardsDao

    abstract fun userDao(): UserDao

    abstract fun voicePlaybackStateDao(): VoicePlaybackStateDao
}
