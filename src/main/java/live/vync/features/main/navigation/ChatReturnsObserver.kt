/*
 * Connects the NavController's back stack flow to ChatReturnsCollector. It passes along the shared
 * chat return map and room entry set, which the collector mutates.
 */
package live.vync.features.main.navigation

import android.content.Context
import androidx.navigation.NavController
import live.vync.features.cylara.manager.CylaRaManager
import live.vync.features.livestream.manager.LivestreamMiniPlayerManager
import live.vync.features.messaging.activity.ChatArgs

/**
 * Watches the navigation back stack and handles pending chat returns
 * once their entries have left it.
 */
internal class ChatReturnsObserver(
    private val navController: NavController,
    private val chatReturns: MutableMap<String, Pair<ChatArgs, String?>>,
    private val chatRoomEntries: MutableSet<String>,
    private val cylaRaManager: CylaRaManager,
    private val miniPlayerManager: LivestreamMiniPlayerManager,
    private val chatContext: Context
) {
    /**
     * Collecting the back stack StateFlow never completes, so run suspends until its coroutine is
     * cancelled. Each back stack change is handed to the collector.
     */
    suspend fun run(): Nothing = navController
        .currentBackStack
        .collect(ChatReturnsCollector(chatReturns, chatRoomEntries, cylaRaManager, miniPlayerManager, chatContext))
}
