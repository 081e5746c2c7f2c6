/*
 * Waits two seconds, then saves the draft via saveDraftInternal.
 */
package live.vync.features.editor

import kotlinx.coroutines.delay

private suspend fun VideoEditorViewModel.scheduleDraftSave() {
    delay(2000)
    saveDraftInternal()
}
