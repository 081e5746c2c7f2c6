/*
 * Keeps each owner's playback state for voice messages in a Room table keyed by owner and message.
 * Reads find one row by that pair. Writes either replace the whole row through upsert, or go
 * through the two helper methods. Each helper first inserts a zeroed row if none exists and then
 * updates a single column, so the other stored column keeps its value.
 */
package live.vync.features.messaging.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface VoicePlaybackStateDao {
    /**
     * The composite primary key allows at most one matching row, and the method returns null when
     * there is none.
     */
    @Query("SELECT * FROM voice_playback_state WHERE ownerUserId = :ownerUserId AND messageId = :messageId LIMIT 1")
    suspend fun get(ownerUserId: String, messageId: String): VoicePlaybackStateEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(row: VoicePlaybackStateEntity)

    /** Adds a row only if missing — never clobbers real progress. */
    @Query("INSERT OR IGNORE INTO voice_playback_state (ownerUserId, messageId, playedFully, lastPositionSeconds) VALUES (:ownerUserId, :messageId, 0, 0)")
    suspend fun insertIfAbsent(ownerUserId: String, messageId: String)

    /**
     * An UPDATE on a missing row changes nothing, which is why callers go through markPlayedFully
     * instead.
     */
    @Query("UPDATE voice_playback_state SET playedFully = 1 WHERE ownerUserId = :ownerUserId AND messageId = :messageId")
    suspend fun setPlayedFully(ownerUserId: String, messageId: String)

    @Query("UPDATE voice_playback_state SET lastPositionSeconds = :seconds WHERE ownerUserId = :ownerUserId AND messageId = :messageId")
    suspend fun setPosition(ownerUserId: String, messageId: String, seconds: Int)

    // Ensures the row exists before updating it.
    suspend fun markPlayedFully(ownerUserId: String, messageId: String) {
        // The insert must come first: if the update ran alone on a message with no row, the played
        // flag would be lost without any error.
        insertIfAbsent(ownerUserId, messageId)
        setPlayedFully(ownerUserId, messageId)
    }

    /**
     * For example, recordPosition(u, m, 42) on a row already marked played keeps playedFully at 1
     * and sets the position to 42.
     */
    suspend fun recordPosition(ownerUserId: String, messageId: String, seconds: Int) {
        insertIfAbsent(ownerUserId, messageId)
        setPosition(ownerUserId, messageId, seconds)
    }
}
