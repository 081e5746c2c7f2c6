package live.social.features.editor.cinema.draft

import reporting.ErrorReporter
import timber.log.Timber

import java.io.File
import java.io.IOException


import kotlinx.serialization.SerializationException

/**
 * Returns null when there is no draft or it cannot be read or used.
 */
internal suspend fun DraftStore.loadFiles(): EditorDraft? {
    if (!File(dir, "draft.json").exists()) return null
    // Errors other than decoding or I/O failures are rethrown, so coroutine cancellation still
    // propagates.
    return runCatching {
        val text = File(dir, "draft.json").readText()
        val decoded = json.decodeFromString(EditorDraft.serializer(), text)
        if (decoded.schemaVersion > 1) {
            // Drafts written with a newer schema version are discarded.
            File(dir, "draft.json").delete()
            null
        } else {
            decoded
        }
    }.getOrElse { error ->
        // A draft that can't be decoded is logged and discarded; a read
        // error is only logged and the file is kept.
        if (error is SerializationException ||
            error is IllegalArgumentException
        ) {
            Timber.tag("DraftStore")
            ErrorReporter.w()
            File(dir, "draft.json").delete()
            null
        } else if (error is IOException) {
            Timber.tag("DraftStore")
            ErrorReporter.w()
            // The file is kept so a later load can try again.
            null
        } else throw error
    }
}
