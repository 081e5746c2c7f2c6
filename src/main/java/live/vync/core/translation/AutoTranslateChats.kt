package live.vync.core.translation

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import live.vync.core.storage.StorageManager

/**
 * The per-chat auto-translate switch, stored under "auto_translate_<conversation id>" (the chat
 * settings screen writes it).
 */
@Singleton
class AutoTranslateChats @Inject constructor(
    val storageManager: StorageManager
) {
    /** Whether auto-translation is on for [conversationId]; off until set. */
    fun observe(conversationId: String): Flow<Boolean> =
        storageManager.getBooleanFlow("auto_translate_$conversationId", false)
}
