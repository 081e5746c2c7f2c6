package live.social.features.editor.cinema.draft

import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

/**
 * File-backed single-draft store. Reads/writes one JSON blob under a
 * caller-supplied [file].
 *
 * Every read/write is dispatched to IO, so callers on main/default are
 * safe without juggling dispatchers.
 */
class DraftStore(val file: File) {

    /**
     * Unknown keys are skipped, so a draft holding fields this class lacks still decodes.
     */
    private val json = Json { ignoreUnknownKeys = true }

    suspend fun load(): EditorDraft? = withContext(Dispatchers.IO) {
        if (!file.exists()) return@withContext null
        // A read or parse failure returns null, the same as having no draft.
        runCatching {
            val text = file.readText()
            json.decodeFromString(EditorDraft.serializer(), text)
        }.getOrNull()
    }

    suspend fun save(draft: EditorDraft) = withContext(Dispatchers.IO) {
        // Failures are swallowed, so save never throws to the caller.
        runCatching {
            file.parentFile?.mkdirs()
            val text = json.encodeToString(EditorDraft.serializer(), draft)
            file.writeText(text)
        }
        Unit
    }

    suspend fun clear() = withContext(Dispatchers.IO) {
        runCatching {
            if (file.exists()) {
                file.delete()
            }
        }
        Unit
    }
}
