/*
 * Implements the RewardsDao contract over a Room database holding five per-user caches, where each
 * row stores a key, an owner id, a JSON text payload and a lastUpdated number. Inserts go through
 * adapters built once in init, each pairing an INSERT OR REPLACE statement with a bind function.
 * Deletes prepare a statement, bind the owner if the SQL has a placeholder, step once and close
 * it. Reads return Flows from createFlow that rerun their query whenever their one table changes
 * and emit the first matching row or null. Every write runs through performSuspending, so callers
 * must invoke writes from a coroutine.
 */
package live.vync.features.rewards.database

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import androidx.room.coroutines.createFlow
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

/**
 * Takes the RoomDatabase that every statement runs against; the adapters built in init hold no
 * connection and receive one on each call.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class RewardsDao_Impl(
    __db: RoomDatabase,
) : RewardsDao {
  /**
   * Database handle shared by all writes and flows; it is assigned from the constructor argument
   * before any adapter is built.
   */
  private val db: RoomDatabase

  /**
   * Each of the five adapter fields is assigned once in init and reused for every insert of its
   * entity type.
   */
  private val __insertAdapterOfRewardsSummaryCacheEntity: EntityInsertAdapter<RewardsSummaryCacheEntity>

  private val __insertAdapterOfLeaderboardCacheEntity: EntityInsertAdapter<LeaderboardCacheEntity>

  private val __insertAdapterOfLeaderboardEntriesCacheEntity:
      EntityInsertAdapter<LeaderboardEntriesCacheEntity>

  private val __insertAdapterOfRewardCatalogCacheEntity: EntityInsertAdapter<RewardCatalogCacheEntity>

  private val __insertAdapterOfMyBoostsCacheEntity: EntityInsertAdapter<MyBoostsCacheEntity>
  init {
    this.db = __db
    // Bind indices are 1-based and follow the column list in the SQL, so id goes to slot 1 and
    // lastUpdated to slot 4; changing the list or the binds without the other would store values
    // in the wrong columns.
    this.__insertAdapterOfRewardsSummaryCacheEntity = object :
        EntityInsertAdapter<RewardsSummaryCacheEntity>() {
      // With OR REPLACE, a new row that clashes with an existing row on a primary key or unique
      // constraint replaces that row, so a repeated save overwrites the cache instead of failing.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `rewards_summary_cache` (`id`,`ownerUserId`,`dataJson`,`lastUpdated`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: RewardsSummaryCacheEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.ownerUserId)
        statement.bindText(3, entity.dataJson)
        // lastUpdated is the only numeric column and is bound as a 64-bit integer; the other three
        // are bound as text from non-null Strings, so this adapter never writes NULL.
        statement.bindLong(4, entity.lastUpdated)
      }
    }
    // Follows the same pattern as the summary adapter, with period in slot 1; getLeaderboards
    // later filters on period together with ownerUserId.
    this.__insertAdapterOfLeaderboardCacheEntity = object :
        EntityInsertAdapter<LeaderboardCacheEntity>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `leaderboard_cache` (`period`,`ownerUserId`,`leaderboardsJson`,`lastUpdated`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: LeaderboardCacheEntity) {
        statement.bindText(1, entity.period)
        statement.bindText(2, entity.ownerUserId)
        statement.bindText(3, entity.leaderboardsJson)
        statement.bindLong(4, entity.lastUpdated)
      }
    }
    // leaderboardId takes slot 1 here and is the second key that getLeaderboardEntries filters on.
    this.__insertAdapterOfLeaderboardEntriesCacheEntity = object :
        EntityInsertAdapter<LeaderboardEntriesCacheEntity>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `leaderboard_entries_cache` (`leaderboardId`,`ownerUserId`,`entriesJson`,`lastUpdated`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: LeaderboardEntriesCacheEntity) {
        statement.bindText(1, entity.leaderboardId)
        statement.bindText(2, entity.ownerUserId)
        statement.bindText(3, entity.entriesJson)
        statement.bindLong(4, entity.lastUpdated)
      }
    }
    // feedKey takes slot 1; getCatalog reads a row back by ownerUserId and feedKey.
    this.__insertAdapterOfRewardCatalogCacheEntity = object :
        EntityInsertAdapter<RewardCatalogCacheEntity>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `reward_catalog_cache` (`feedKey`,`ownerUserId`,`itemsJson`,`lastUpdated`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: RewardCatalogCacheEntity) {
        statement.bindText(1, entity.feedKey)
        statement.bindText(2, entity.ownerUserId)
        statement.bindText(3, entity.itemsJson)
        statement.bindLong(4, entity.lastUpdated)
      }
    }
    // id takes slot 1, but getMyBoosts only returns rows whose id is the literal my_boosts, so a
    // row saved with any other id is stored but never emitted by that query.
    this.__insertAdapterOfMyBoostsCacheEntity = object : EntityInsertAdapter<MyBoostsCacheEntity>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `my_boosts_cache` (`id`,`ownerUserId`,`boostsJson`,`lastUpdated`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: MyBoostsCacheEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.ownerUserId)
        statement.bindText(3, entity.boostsJson)
        statement.bindLong(4, entity.lastUpdated)
      }
    }
  }

  /**
   * performSuspending is called with read-only false and in-transaction true, so the insert gets a
   * writer connection and commits as one transaction; every write in this class uses the same two
   * flags.
   */
  public override suspend fun insertRewardsSummary(entity: RewardsSummaryCacheEntity): Unit = performSuspending(db, false, true) { `_connection` ->
    __insertAdapterOfRewardsSummaryCacheEntity.insert(`_connection`, entity)
  }

  public override suspend fun insertLeaderboards(entity: LeaderboardCacheEntity): Unit = performSuspending(db, false, true) { `_connection` ->
    __insertAdapterOfLeaderboardCacheEntity.insert(`_connection`, entity)
  }

  public override suspend fun insertLeaderboardEntries(entity: LeaderboardEntriesCacheEntity): Unit = performSuspending(db, false, true) { `_connection` ->
    __insertAdapterOfLeaderboardEntriesCacheEntity.insert(`_connection`, entity)
  }

  public override suspend fun insertCatalog(entity: RewardCatalogCacheEntity): Unit = performSuspending(db, false, true) { `_connection` ->
    __insertAdapterOfRewardCatalogCacheEntity.insert(`_connection`, entity)
  }

  public override suspend fun insertMyBoosts(entity: MyBoostsCacheEntity): Unit = performSuspending(db, false, true) { `_connection` ->
    __insertAdapterOfMyBoostsCacheEntity.insert(`_connection`, entity)
  }

  /**
   * Deletes every row regardless of owner, whereas clearRewardsSummary keeps other users' rows; on
   * an empty table the statement still succeeds and changes nothing.
   */
  public override suspend fun clearAllRewardsSummary() {
    val _sql: String = "DELETE FROM rewards_summary_cache"
    return performSuspending(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // A DELETE yields no result rows, so a single step runs it to completion and the returned
        // flag is not needed.
        _stmt.step()
      } finally {
        // Closing in finally releases the prepared statement even when step throws, and the
        // exception still propagates out of performSuspending.
        _stmt.close()
      }
    }
  }

  /**
   * Clears leaderboard_cache for all owners in one transaction; an empty table is not an error.
   */
  public override suspend fun clearAllLeaderboards() {
    val _sql: String = "DELETE FROM leaderboard_cache"
    return performSuspending(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Clears leaderboard_entries_cache for all owners in one transaction.
   */
  public override suspend fun clearAllLeaderboardEntries() {
    val _sql: String = "DELETE FROM leaderboard_entries_cache"
    return performSuspending(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes only rows whose ownerUserId equals the argument exactly: with rows for owners u1 and
   * u2, clearRewardsSummary("u1") leaves the u2 row in place, and an owner with no rows causes no
   * error.
   */
  public override suspend fun clearRewardsSummary(ownerUserId: String) {
    val _sql: String = "DELETE FROM rewards_summary_cache WHERE ownerUserId = ?"
    return performSuspending(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The single placeholder is slot 1; the index variable is only advanced in queries that
        // have a second placeholder.
        _stmt.bindText(_argIndex, ownerUserId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes this owner's leaderboard rows for every period, not just one.
   */
  public override suspend fun clearLeaderboards(ownerUserId: String) {
    val _sql: String = "DELETE FROM leaderboard_cache WHERE ownerUserId = ?"
    return performSuspending(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, ownerUserId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes this owner's entries for every leaderboardId.
   */
  public override suspend fun clearLeaderboardEntries(ownerUserId: String) {
    val _sql: String = "DELETE FROM leaderboard_entries_cache WHERE ownerUserId = ?"
    return performSuspending(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, ownerUserId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes this owner's catalog rows for every feedKey.
   */
  public override suspend fun clearCatalog(ownerUserId: String) {
    val _sql: String = "DELETE FROM reward_catalog_cache WHERE ownerUserId = ?"
    return performSuspending(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, ownerUserId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes this owner's boosts rows whatever their id; because my_boosts_cache changes, an active
   * getMyBoosts flow reruns and then emits null for this owner.
   */
  public override suspend fun clearMyBoosts(ownerUserId: String) {
    val _sql: String = "DELETE FROM my_boosts_cache WHERE ownerUserId = ?"
    return performSuspending(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, ownerUserId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns a cold Flow whose query runs on collection and again after any write to
   * rewards_summary_cache, including writes made for other owners.
   */
  public override fun getRewardsSummary(ownerUserId: String): Flow<RewardsSummaryCacheEntity?> {
    // Because the id is fixed in the SQL, only a row with id rewards_summary for the given owner
    // can match; the caller supplies just the owner.
    val _sql: String = "SELECT * FROM rewards_summary_cache WHERE ownerUserId = ? AND id = 'rewards_summary'"
    // Observable query over the listed tables
    return createFlow(db, false, arrayOf("rewards_summary_cache")) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          _stmt.bindText(_argIndex, ownerUserId)
          // Columns are looked up by name because SELECT * leaves their order to the table
          // definition; getColumnIndexOrThrow raises an exception in the collector if a name is
          // absent.
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
          val _columnIndexOfOwnerUserId: Int = getColumnIndexOrThrow(_stmt, "ownerUserId")
          val _columnIndexOfDataJson: Int = getColumnIndexOrThrow(_stmt, "dataJson")
          val _columnIndexOfLastUpdated: Int = getColumnIndexOrThrow(_stmt, "lastUpdated")
          val _result: RewardsSummaryCacheEntity?
          if (_stmt.step()) {
            val _tmpId: String
            _tmpId = _stmt.getText(_columnIndexOfId)
            val _tmpOwnerUserId: String
            _tmpOwnerUserId = _stmt.getText(_columnIndexOfOwnerUserId)
            val _tmpDataJson: String
            _tmpDataJson = _stmt.getText(_columnIndexOfDataJson)
            val _tmpLastUpdated: Long
            _tmpLastUpdated = _stmt.getLong(_columnIndexOfLastUpdated)
            // Arguments are passed by position in the order id, ownerUserId, dataJson,
            // lastUpdated.
            _result = RewardsSummaryCacheEntity(_tmpId,_tmpOwnerUserId,_tmpDataJson,_tmpLastUpdated)
          } else {
            _result = null
          }
          _result
        } finally {
          // The statement is closed on every run, whether a row was found, none was found, or a
          // column lookup threw.
          _stmt.close()
        }
      }
  }

  /**
   * Both keys come from the caller: getLeaderboards("u1", "weekly") binds u1 to slot 1 and weekly
   * to slot 2, then emits the row saved by insertLeaderboards with those two values, or null.
   */
  public override fun getLeaderboards(ownerUserId: String, period: String):
      Flow<LeaderboardCacheEntity?> {
    val _sql: String = "SELECT * FROM leaderboard_cache WHERE ownerUserId = ? AND period = ?"
    // Observable query over the listed tables
    return createFlow(db, false, arrayOf("leaderboard_cache")) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          _stmt.bindText(_argIndex, ownerUserId)
          // Slot 2 must carry period; swapping the two binds would compare ownerUserId against the
          // period string and usually match nothing.
          _argIndex = 2
          _stmt.bindText(_argIndex, period)
          val _columnIndexOfPeriod: Int = getColumnIndexOrThrow(_stmt, "period")
          val _columnIndexOfOwnerUserId: Int = getColumnIndexOrThrow(_stmt, "ownerUserId")
          val _columnIndexOfLeaderboardsJson: Int = getColumnIndexOrThrow(_stmt, "leaderboardsJson")
          val _columnIndexOfLastUpdated: Int = getColumnIndexOrThrow(_stmt, "lastUpdated")
          val _result: LeaderboardCacheEntity?
          if (_stmt.step()) {
            val _tmpPeriod: String
            _tmpPeriod = _stmt.getText(_columnIndexOfPeriod)
            val _tmpOwnerUserId: String
            _tmpOwnerUserId = _stmt.getText(_columnIndexOfOwnerUserId)
            val _tmpLeaderboardsJson: String
            _tmpLeaderboardsJson = _stmt.getText(_columnIndexOfLeaderboardsJson)
            val _tmpLastUpdated: Long
            _tmpLastUpdated = _stmt.getLong(_columnIndexOfLastUpdated)
            _result = LeaderboardCacheEntity(_tmpPeriod,_tmpOwnerUserId,_tmpLeaderboardsJson,_tmpLastUpdated)
          } else {
            _result = null
          }
          _result
        } finally {
          _stmt.close()
        }
      }
  }

  /**
   * Observes only leaderboard_entries_cache, so writes to leaderboard_cache do not rerun this
   * query.
   */
  public override fun getLeaderboardEntries(ownerUserId: String, leaderboardId: String):
      Flow<LeaderboardEntriesCacheEntity?> {
    val _sql: String = "SELECT * FROM leaderboard_entries_cache WHERE ownerUserId = ? AND leaderboardId = ?"
    // Observable query over the listed tables
    return createFlow(db, false, arrayOf("leaderboard_entries_cache")) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          _stmt.bindText(_argIndex, ownerUserId)
          _argIndex = 2
          _stmt.bindText(_argIndex, leaderboardId)
          val _columnIndexOfLeaderboardId: Int = getColumnIndexOrThrow(_stmt, "leaderboardId")
          val _columnIndexOfOwnerUserId: Int = getColumnIndexOrThrow(_stmt, "ownerUserId")
          val _columnIndexOfEntriesJson: Int = getColumnIndexOrThrow(_stmt, "entriesJson")
          val _columnIndexOfLastUpdated: Int = getColumnIndexOrThrow(_stmt, "lastUpdated")
          // Null when the owner has no cached entries for that leaderboardId.
          val _result: LeaderboardEntriesCacheEntity?
          if (_stmt.step()) {
            val _tmpLeaderboardId: String
            _tmpLeaderboardId = _stmt.getText(_columnIndexOfLeaderboardId)
            val _tmpOwnerUserId: String
            _tmpOwnerUserId = _stmt.getText(_columnIndexOfOwnerUserId)
            val _tmpEntriesJson: String
            _tmpEntriesJson = _stmt.getText(_columnIndexOfEntriesJson)
            val _tmpLastUpdated: Long
            _tmpLastUpdated = _stmt.getLong(_columnIndexOfLastUpdated)
            _result = LeaderboardEntriesCacheEntity(_tmpLeaderboardId,_tmpOwnerUserId,_tmpEntriesJson,_tmpLastUpdated)
          } else {
            _result = null
          }
          _result
        } finally {
          _stmt.close()
        }
      }
  }

  /**
   * Keyed by owner and feedKey; a clearCatalog call for this owner triggers a rerun that emits
   * null.
   */
  public override fun getCatalog(ownerUserId: String, feedKey: String):
      Flow<RewardCatalogCacheEntity?> {
    val _sql: String = "SELECT * FROM reward_catalog_cache WHERE ownerUserId = ? AND feedKey = ?"
    // Observable query over the listed tables
    return createFlow(db, false, arrayOf("reward_catalog_cache")) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          _stmt.bindText(_argIndex, ownerUserId)
          _argIndex = 2
          _stmt.bindText(_argIndex, feedKey)
          val _columnIndexOfFeedKey: Int = getColumnIndexOrThrow(_stmt, "feedKey")
          val _columnIndexOfOwnerUserId: Int = getColumnIndexOrThrow(_stmt, "ownerUserId")
          val _columnIndexOfItemsJson: Int = getColumnIndexOrThrow(_stmt, "itemsJson")
          val _columnIndexOfLastUpdated: Int = getColumnIndexOrThrow(_stmt, "lastUpdated")
          val _result: RewardCatalogCacheEntity?
          if (_stmt.step()) {
            val _tmpFeedKey: String
            _tmpFeedKey = _stmt.getText(_columnIndexOfFeedKey)
            val _tmpOwnerUserId: String
            _tmpOwnerUserId = _stmt.getText(_columnIndexOfOwnerUserId)
            val _tmpItemsJson: String
            _tmpItemsJson = _stmt.getText(_columnIndexOfItemsJson)
            val _tmpLastUpdated: Long
            _tmpLastUpdated = _stmt.getLong(_columnIndexOfLastUpdated)
            _result = RewardCatalogCacheEntity(_tmpFeedKey,_tmpOwnerUserId,_tmpItemsJson,_tmpLastUpdated)
          } else {
            _result = null
          }
          _result
        } finally {
          _stmt.close()
        }
      }
  }

  /**
   * Like getRewardsSummary, the id is fixed to my_boosts in the SQL, so only the owner varies
   * between calls.
   */
  public override fun getMyBoosts(ownerUserId: String): Flow<MyBoostsCacheEntity?> {
    val _sql: String = "SELECT * FROM my_boosts_cache WHERE ownerUserId = ? AND id = 'my_boosts'"
    // Observable query over the listed tables
    return createFlow(db, false, arrayOf("my_boosts_cache")) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          _stmt.bindText(_argIndex, ownerUserId)
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
          val _columnIndexOfOwnerUserId: Int = getColumnIndexOrThrow(_stmt, "ownerUserId")
          val _columnIndexOfBoostsJson: Int = getColumnIndexOrThrow(_stmt, "boostsJson")
          val _columnIndexOfLastUpdated: Int = getColumnIndexOrThrow(_stmt, "lastUpdated")
          val _result: MyBoostsCacheEntity?
          if (_stmt.step()) {
            val _tmpId: String
            _tmpId = _stmt.getText(_columnIndexOfId)
            val _tmpOwnerUserId: String
            _tmpOwnerUserId = _stmt.getText(_columnIndexOfOwnerUserId)
            val _tmpBoostsJson: String
            _tmpBoostsJson = _stmt.getText(_columnIndexOfBoostsJson)
            val _tmpLastUpdated: Long
            _tmpLastUpdated = _stmt.getLong(_columnIndexOfLastUpdated)
            _result = MyBoostsCacheEntity(_tmpId,_tmpOwnerUserId,_tmpBoostsJson,_tmpLastUpdated)
          } else {
            _result = null
          }
          _result
        } finally {
          _stmt.close()
        }
      }
  }

  /**
   * Every column here is bound and read as String or Long, and the list of converter classes this
   * DAO requires is empty.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
