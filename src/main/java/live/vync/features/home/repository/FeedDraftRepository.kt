package live.vync.features.home.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.Json
import live.social.features.home.models.FeedDraft
import live.vync.core.storage.StorageManager

/** The composer's one saved draft, kept as JSON in [StorageManager] under [KEY]. */
class FeedDraftRepository(private val storageManager: StorageManager) {
    /** The saved draft; null when there is none or it can't be read. */
    val currentDraft: Flow<FeedDraft?> = storageManager.getString(KEY).map { saved ->
        saved?.let { runCatching { Json.decodeFromString<FeedDraft>(it) }.getOrNull() }
    }

    suspend fun saveDraft(draft: FeedDraft) = storageManager.saveString(KEY, Json.encodeToString(FeedDraft.serializer(), draft))

    suspend fun clearDraft() = storageManager.removeString(KEY)

    companion object {
        const val KEY = "feed_composer_draft"
    }
}
