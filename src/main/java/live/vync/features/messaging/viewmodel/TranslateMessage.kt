/*
 * Translates a received message by delegating to runTranslation with isOutgoing false.
 */
package live.vync.features.messaging.viewmodel

internal suspend fun ChatViewModel.translateMessage(messageId: String, sourceLanguage: String, targetLanguage: String) {
    runTranslation(messageId, sourceLanguage, targetLanguage, isOutgoing = false)
}
