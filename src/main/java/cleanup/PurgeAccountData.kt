package cleanup

import android.content.Context
import androidx.room.util.performSuspending
import live.vync.core.database.VyncDatabase

/** The tables whose rows carry the owning account in ownerUserId. */
private val OWNER_SCOPED_TABLES = listOf(
    "feeds", "comments", "users", "communities", "notifications", "messages", "conversations",
    "message_reactions", "read_receipts", "rewards_summary_cache", "leaderboard_cache",
    "leaderboard_entries_cache", "reward_catalog_cache", "my_boosts_cache", "voice_playback_state",
    "outbox_send", "message_drafts",
)

/**
 * Deletes the rows that [userId] owns in one transaction; rows of other accounts and the
 * device-wide tables (app_usage, dnd_settings) stay.
 */
suspend fun purgeAccountData(context: Context, database: VyncDatabase, userId: String) {
    performSuspending(database, false, true) { _connection ->
        for (table in OWNER_SCOPED_TABLES) {
            val _stmt = _connection.prepare("DELETE FROM $table WHERE ownerUserId = ?")
            try {
                _stmt.bindText(1, userId)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }
}
