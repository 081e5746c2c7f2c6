package live.social.features.editor.cinema.draft

import reporting.ErrorReporter
import timber.log.Timber

import java.io.File
import java.io.IOException


internal suspend fun DraftStore.saveFiles(draft: EditorDraft) {
    runCatching {
        dir.mkdirs()
        val tmp = File(dir, "draft.json.tmp")
        // The whole file is written before the rename, so draft.json never holds a partial write.
        tmp.writeText(json.encodeToString(EditorDraft.serializer(), draft))
        val target = File(dir, "draft.json")
        // Write to a temp file first, then move it over the draft.
        if (!tmp.renameTo(target)) {
            // Rename failed: remove the old draft and retry.
            target.delete()
            tmp.renameTo(target)
        }
    }.getOrElse { error ->
        if (error is IOException) {
            Timber.tag("DraftStore")
            ErrorReporter.w()
            // Only the write can throw here, so draft.json is untouched.
            File(dir, "draft.json.tmp").delete()
        } else throw error
    }
}
