/*
 * Concrete Room database behind VyncDatabase: it builds each of the thirteen DAOs lazily from this
 * instance, hands schema open work to RoomSchemaDelegate, and registers 21 tables with both the
 * invalidation tracker and the clear routine. Callers reach a DAO through the overridden accessors
 * at the end, which return the single instance held in the matching Lazy field. The tracker list
 * and the clearAllTables list name the same tables in the same order, so a table added to one
 * belongs in the other. No auto-migrations or specs are declared, and each DAO's required type
 * converters are reported to Room by DAO interface.
 */
package live.vync.core.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import kotlin.reflect.KClass
import app.migrations.RoomSchemaDelegate
import live.vync.core.outbox.database.OutboxDao
import live.vync.core.outbox.database.OutboxDao_Impl
import live.vync.features.home.database.CommentDao
import live.vync.features.home.database.CommentDao_Impl
import live.vync.features.home.database.FeedDao
import live.vync.features.home.database.FeedDao_Impl
import live.vync.features.messaging.database.ConversationDao
import live.vync.features.messaging.database.ConversationDao_Impl
import live.vync.features.messaging.database.MessageDao
import live.vync.features.messaging.database.MessageDao_Impl
import live.vync.features.messaging.database.MessageDraftDao
import live.vync.features.messaging.database.MessageDraftDao_Impl
import live.vync.features.messaging.database.VoicePlaybackStateDao
import live.vync.features.messaging.database.VoicePlaybackStateDao_Impl
import live.vync.features.notifications.database.NotificationDao
import live.vync.features.notifications.database.NotificationDao_Impl
import live.vync.features.profile.database.CommunityDao
import live.vync.features.profile.database.CommunityDao_Impl
import live.vync.features.profile.database.UserDao
import live.vync.features.profile.database.UserDao_Impl
import live.vync.features.rewards.database.RewardsDao
import live.vync.features.rewards.database.RewardsDao_Impl
import live.vync.features.settings.database.AppUsageDao
import live.vync.features.settings.database.AppUsageDao_Impl
import live.vync.features.settings.database.DndSettingsDao
import live.vync.features.settings.database.DndSettingsDao_Impl

public class VyncDatabase_Impl : VyncDatabase() {
  /**
   * Kotlin's lazy is synchronized by default, so two threads calling feedDao() at once still get
   * one FeedDao_Impl. Each DAO is constructed with this database, so its queries run against it;
   * the same pattern repeats through _outboxDao.
   */
  private val _feedDao: Lazy<FeedDao> = lazy {
    FeedDao_Impl(this)
  }

  private val _messageDraftDao: Lazy<MessageDraftDao> = lazy {
    MessageDraftDao_Impl(this)
  }

  private val _commentDao: Lazy<CommentDao> = lazy {
    CommentDao_Impl(this)
  }

  private val _userDao: Lazy<UserDao> = lazy {
    UserDao_Impl(this)
  }

  private val _communityDao: Lazy<CommunityDao> = lazy {
    CommunityDao_Impl(this)
  }

  private val _notificationDao: Lazy<NotificationDao> = lazy {
    NotificationDao_Impl(this)
  }

  private val _messageDao: Lazy<MessageDao> = lazy {
    MessageDao_Impl(this)
  }

  private val _conversationDao: Lazy<ConversationDao> = lazy {
    ConversationDao_Impl(this)
  }

  private val _appUsageDao: Lazy<AppUsageDao> = lazy {
    AppUsageDao_Impl(this)
  }

  private val _dndSettingsDao: Lazy<DndSettingsDao> = lazy {
    DndSettingsDao_Impl(this)
  }

  private val _rewardsDao: Lazy<RewardsDao> = lazy {
    RewardsDao_Impl(this)
  }

  private val _voicePlaybackStateDao: Lazy<VoicePlaybackStateDao> = lazy {
    VoicePlaybackStateDao_Impl(this)
  }

  private val _outboxDao: Lazy<OutboxDao> = lazy {
    OutboxDao_Impl(this)
  }

  /**
   * Room asks for this object to create, validate and open the schema; RoomSchemaDelegate gets
   * this instance so its onOpen can call back into initInvalidationTracker.
   */
  override fun createOpenDelegate(): RoomOpenDelegate = RoomSchemaDelegate(this)

  /**
   * RoomSchemaDelegate.onOpen stands outside this class, so it reaches the protected tracker set-up
   * through here.
   */
  public fun initInvalidationTracker(connection: SQLiteConnection): Unit =
      internalInitInvalidationTracker(connection)

  /**
   * Both maps stay empty, so no table is treated as a shadow of another and no views are tracked;
   * only the 21 tables named here can notify observers of changes.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap = mutableMapOf<String, String>()
    val _viewTables = mutableMapOf<String, Set<String>>()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "placeholder", "feeds",
        "comments", "users", "communities", "notifications", "messages", "conversations",
        "message_reactions", "read_receipts", "app_usage", "dnd_settings", "rewards_summary_cache",
        "leaderboard_cache", "leaderboard_entries_cache", "reward_catalog_cache", "my_boosts_cache",
        "voice_playback_state", "outbox_send", "outbox_file", "message_drafts")
  }

  public override fun clearAllTables() {
    // Passes false for the foreign-key flag and empties the same 21 tables the tracker registers,
    // including the placeholder table.
    super.performClear(false, "placeholder", "feeds", "comments", "users", "communities",
        "notifications", "messages", "conversations", "message_reactions", "read_receipts",
        "app_usage", "dnd_settings", "rewards_summary_cache", "leaderboard_cache",
        "leaderboard_entries_cache", "reward_catalog_cache", "my_boosts_cache",
        "voice_playback_state", "outbox_send", "outbox_file", "message_drafts")
  }

  /**
   * Returns a new empty list whatever specs are passed, so Room runs no auto-migrations for this
   * database.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out
      AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations = mutableListOf<Migration>()
    return _autoMigrations
  }

  /**
   * Room checks this map against the converters supplied to its builder; each DAO interface is
   * keyed to its implementation's list of required converter classes.
   */
  public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap = mutableMapOf<KClass<*>, List<KClass<*>>>()
    _typeConvertersMap.put(FeedDao::class, FeedDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(MessageDraftDao::class, MessageDraftDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(CommentDao::class, CommentDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(UserDao::class, UserDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(CommunityDao::class, CommunityDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(NotificationDao::class, NotificationDao_Impl.getRequiredConverters())
    // MessageDao_Impl and, below, AppUsageDao_Impl expose their list as a property instead of
    // getRequiredConverters(); each entry is a converter-class list either way.
    _typeConvertersMap.put(MessageDao::class, MessageDao_Impl.requiredConverters)
    _typeConvertersMap.put(ConversationDao::class, ConversationDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(AppUsageDao::class, AppUsageDao_Impl.requiredConverters)
    _typeConvertersMap.put(DndSettingsDao::class, DndSettingsDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(RewardsDao::class, RewardsDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(VoicePlaybackStateDao::class,
        VoicePlaybackStateDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(OutboxDao::class, OutboxDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * An empty set means Room expects no AutoMigrationSpec instances, matching the empty list from
   * createAutoMigrations.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet = mutableSetOf<KClass<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  /**
   * The first feedDao() call builds FeedDao_Impl(this); every later call returns that same object
   * for the life of this database, as do the accessors below.
   */
  public override fun feedDao(): FeedDao = _feedDao.value

  public override fun messageDraftDao(): MessageDraftDao = _messageDraftDao.value

  public override fun commentDao(): CommentDao = _commentDao.value

  public override fun userDao(): UserDao = _userDao.value

  public override fun communityDao(): CommunityDao = _communityDao.value

  public override fun notificationDao(): NotificationDao = _notificationDao.value

  public override fun messageDao(): MessageDao = _messageDao.value

  public override fun conversationDao(): ConversationDao = _conversationDao.value

  public override fun appUsageDao(): AppUsageDao = _appUsageDao.value

  public override fun dndSettingsDao(): DndSettingsDao = _dndSettingsDao.value

  public override fun rewardsDao(): RewardsDao = _rewardsDao.value

  public override fun voicePlaybackStateDao(): VoicePlaybackStateDao = _voicePlaybackStateDao.value

  public override fun outboxDao(): OutboxDao = _outboxDao.value
}
