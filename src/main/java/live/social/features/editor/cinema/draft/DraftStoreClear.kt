/*
 * Deletes both draft files; the result reflects only the temp file's deletion.
 */
package live.social.features.editor.cinema.draft

import java.io.File

internal suspend fun DraftStore.clearFiles(): Boolean {
    File(dir, "draft.json").delete()
    return File(dir, "draft.json.tmp").delete()
}
