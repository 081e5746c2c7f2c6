package live.vync.features.messaging.activity

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

/**
 * Content of the chat host's settings and group members destinations, which also leave the chat
 * and open app routes. The order of the two callbacks tells them apart: (route, close) builds the
 * settings, (close, route) the group members.
 */
class ChatNavigationLambda private constructor(
    private val navController: NavHostController,
    private val onClose: () -> Unit,
    private val onOpenRoute: (Any?) -> Unit,
    private val settings: Boolean,
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {

    constructor(navController: NavHostController, onOpenRoute: (Any?) -> Unit, onClose: () -> Unit) :
        this(navController, onClose, onOpenRoute, true)

    constructor(navController: NavHostController, onClose: () -> Unit, onOpenRoute: (Any?) -> Unit) :
        this(navController, onClose, onOpenRoute, false)

    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int) {
        if (settings) {
            ChatNavigationKt.chatSettingsRoute(navController, onClose, onOpenRoute, scope, entry, composer, changed)
        } else {
            ChatNavigationKt.groupMembersRoute(navController, onClose, onOpenRoute, scope, entry, composer, changed)
        }
    }
}
