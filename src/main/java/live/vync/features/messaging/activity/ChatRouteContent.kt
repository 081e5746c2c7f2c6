/*
 * Each instance dispatches one composable destination body: the kind fixed at construction selects
 * a ChatNavigationKt function. Every call forwards the nav controller, followed by the four
 * arguments that Compose navigation supplies, in their original order.
 */
package live.vync.features.messaging.activity

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

/**
 * Content of the chat host's moderation and document destinations, which need only the nav
 * controller; [kind] picks the screen.
 */
class ChatRouteContent(
    private val navController: NavHostController,
    private val kind: Int,
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int) {
        // Only 0 to 4 are matched here; kind 5, any larger kind and any negative kind all fall
        // through to documentRoute.
        when (kind) {
            0 -> ChatNavigationKt.roomRestrictionsRoute(navController, scope, entry, composer, changed)
            1 -> ChatNavigationKt.moderatorPermissionsRoute(navController, scope, entry, composer, changed)
            2 -> ChatNavigationKt.bannedMembersRoute(navController, scope, entry, composer, changed)
            3 -> ChatNavigationKt.moderationLogRoute(navController, scope, entry, composer, changed)
            4 -> ChatNavigationKt.addGroupMembersRoute(navController, scope, entry, composer, changed)
            else -> ChatNavigationKt.documentRoute(navController, scope, entry, composer, changed)
        }
    }
}
