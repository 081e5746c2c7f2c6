package live.vync.features.cylara.manager

import live.social.features.cylara.chat.CylaRaChatManager

/**
 * Load chat history for ghost mode.
 */
internal suspend fun CylaRaManager.loadGhostChatHistory(chatManager: CylaRaChatManager, roomId: String) {
        // History is fetched for roomId exactly as passed.
        chatManager.loadChatHistory(roomId)
    }
