package live.social.features.editor.cinema.draft

import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

/**
 * File-backed single-draft store. Keeps one JSON draft, draft.json, in the caller-supplied
 * directory [dir].
 *
 * Every read/write is dispatched to IO, so callers on main/default are
 * safe without juggling dispatchers.
 */
class DraftStore(val dir: File) {

    /**
     * Unknown keys are skipped, so a draft holding fields this class lacks still decodes.
     */
    internal val json = Json { ignoreUnknownKeys = true }

    // A read or parse failure returns null, the same as having no draft.
    suspend fun load(): EditorDraft? = withContext(Dispatchers.IO) { loadFiles() }

    // Failures are logged, so save never throws an I/O error to the caller.
    suspend fun save(draft: EditorDraft) = withContext(Dispatchers.IO) { saveFiles(draft) }

    suspend fun clear() = withContext(Dispatchers.IO) {
        clearFiles()
        Unit
    }
}
