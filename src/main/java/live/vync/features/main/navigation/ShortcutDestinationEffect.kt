package live.vync.features.main.navigation

import androidx.compose.runtime.snapshotFlow
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import app.hashtag.nav.ScreenRoutes

/**
 * Handles shortcut navigation.
 * Waits for the first navigation to complete before routing to the destination.
 */
suspend fun shortcutDestinationEffect(
    initialShortcutDestination: String?,
    navController: NavHostController,
    onConsumeShortcutDestination: () -> Unit,
) {
  val destination = initialShortcutDestination ?: return
  // Unknown destinations return before waiting and without calling onConsumeShortcutDestination,
  // so they stay unconsumed.
  val route = when (destination) {
    "create_post" -> ScreenRoutes.feedComposerUrl(null, null, null, null, null, 0)
    "ai_chat" -> "ai_chat"
    "messages" -> "messaging"
    "clips" -> "video"
    else -> null
  } ?: return

  // Wait for first navigation to complete before deep linking
  snapshotFlow { navController.currentBackStackEntry }
      .filter { it != null }
      .first()

  navController.navigate(route) {
    // For top-level tabs, pop up to the graph start saving state and restore state
    val isTopLevelTab =
        route == "video" ||
            route == "home" ||
            route == "communities" ||
            route == "profile" ||
            route == "search"
    // Of the routes mapped above only "video" matches; it pops to the start destination, saving
    // then restoring tab state.
    if (isTopLevelTab) {
      popUpTo(navController.graph.findStartDestination().id) { saveState = true }
      restoreState = true
    }
    // Avoids stacking a second copy when the route is already on top.
    launchSingleTop = true
  }
  onConsumeShortcutDestination()
}
