/*
 * Follows the per-chat auto-translate preference, defaulting to false, and copies each value into
 * the view model. Each switch to off cancels running translation jobs and empties both the job map
 * and the queue.
 */
package live.vync.features.messaging.viewmodel

internal suspend fun ChatViewModel.watchAutoTranslate(chatId: String) {
    preferencesManager.store.observeBoolean("auto_translate_$chatId", false).collect { isOn ->
        autoTranslateEnabled = isOn
        if (!isOn) {
            // Clear pending work when auto-translate is turned off
            currentAutoTranslationJobs.values.forEach { it.cancel() }
            currentAutoTranslationJobs.clear()
            autoTranslationQueue.clear()
        }
    }
}
