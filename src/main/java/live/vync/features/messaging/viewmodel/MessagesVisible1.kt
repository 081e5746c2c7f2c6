/*
 * Picks which visible messages need translation, marks each chosen one as in flight in the Content
 * UI state and launches one translation coroutine per message on the given scope.
 */
package live.vync.features.messaging.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import live.vync.core.translation.LanguageScriptMap
import live.social.features.messaging.models.Message
import live.social.features.messaging.models.MessageType

private suspend fun ChatViewModel.messagesVisible1(
        scope: CoroutineScope,
        messages: List<String>,
        messagesById: Map<String, Message>,
        currentUserId: String,
        conversationId: String,
    ) {
        val target = translationPreference.resolveTargetLanguage()
        for (messageId in messages) {
            val msg = messagesById[messageId] ?: continue
            // add returns false for an ID already seen, so each message is examined once; since it
            // runs before the filters, skipped messages also stay recorded.
            if (!translatedIds.add(messageId)) continue
            if (msg.senderId == currentUserId) continue
            if (msg.isDeleted || msg.messageType != MessageType.TEXT) continue
            val content = msg.content ?: continue
            if (content.isBlank()) continue

            val hasLetters = content.codePoints()
                .filter { cp -> Character.isLetter(cp) }
                .toArray()
            if (hasLetters.isEmpty()) continue

            // Skip messages already written entirely in the target language's scripts
            val langPrefix = target.substringBefore('-').lowercase()
            // A target such as "pt-BR" gives prefix "pt"; the message is skipped only if every
            // letter belongs to that language's scripts, and unmapped languages never skip.
            val targetScripts = LanguageScriptMap.scriptsByLanguage[langPrefix]
            if (targetScripts != null &&
                hasLetters.all { cp -> Character.UnicodeScript.of(cp) in targetScripts }
            ) continue

            val currentState = _uiState.value as? ChatUiState.Content
            if (currentState == null) {
                // With no Content state nothing can be marked, so the ID is released for a later
                // pass and the rest of the batch stops.
                translatedIds.remove(messageId)
                break
            }
            val t = currentState.translations
            if (t.translations[messageId] != null || messageId in t.inFlight) continue

            _uiState.value = currentState.copy(
                translations = t.copy(inFlight = t.inFlight + messageId),
            )
            translationInFlight.add(messageId)

            scope.launch {
                messagesVisible1Inner(conversationId, messageId, content)
            }
        }
    }
