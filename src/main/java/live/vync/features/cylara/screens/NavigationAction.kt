/*
 * Runs one navigation step on a NavController, chosen by the integer kind fixed at construction.
 * Because it implements () -> Any, an instance can be passed wherever such a callback is expected.
 * Most kinds either navigate to a fixed route or call e(); kinds 5 and 8 pass a route together
 * with a lambda object to c(). Every kind returns Unit except 16, which returns a Boolean, so the
 * declared result type is Any.
 */
package live.vync.features.cylara.screens

import live.vync.features.communities.components.CommunityListLambda
import live.vync.features.communities.screens.create.CreateScreenLambda
import androidx.navigation.NavController

// Navigation Helper

internal class NavigationAction(private val navigator: NavController, private val kind: Int) : () -> Any {
    /**
     * Kinds 0 through 28 are matched one by one; any other value, negative numbers included,
     * navigates to help_search. A caller that needs kind 16's answer must cast the result to
     * Boolean.
     */
    override operator fun invoke(): Any = when (kind) {
        0 -> { navigator.e(); Unit }
        1 -> { navigator.e(); Unit }
        2 -> { navigator.e(); Unit }
        3 -> { navigator.e(); Unit }
        4 -> { navigator.navigate("create_community_details"); Unit }
        5 -> { navigator.c("create_community_description", CommunityListLambda(29)); Unit }
        6 -> { navigator.e(); Unit }
        7 -> { navigator.e(); Unit }
        8 -> { navigator.c("create_community_photo", CreateScreenLambda(0)); Unit }
        9 -> { navigator.e(); Unit }
        10 -> { navigator.e(); Unit }
        11 -> { navigator.e(); Unit }
        12 -> { navigator.e(); Unit }
        13 -> { navigator.e(); Unit }
        14 -> { navigator.navigate("gifts_and_level?tab=level"); Unit }
        15 -> { navigator.e(); Unit }
        16 -> {
            // Whether the current destination is the livestream screen
            (navigator.b.g()?.b?.b?.f as String?) == "livestream/{roomId}?isHost={isHost}"
        }
        17 -> { navigator.navigate("group_invites"); Unit }
        18 -> { navigator.navigate("message_requests"); Unit }
        19 -> { navigator.navigate("archived_conversations"); Unit }
        20 -> { navigator.navigate("about_app"); Unit }
        21 -> { navigator.navigate("blocked_users"); Unit }
        22 -> { navigator.navigate("my_comments"); Unit }
        23 -> { navigator.navigate("hidden_feeds"); Unit }
        24 -> { navigator.navigate("time_management"); Unit }
        25 -> { navigator.navigate("search_history"); Unit }
        26 -> { navigator.e(); Unit }
        27 -> { navigator.navigate("theme_settings"); Unit }
        28 -> { navigator.navigate("font_settings"); Unit }
        else -> { navigator.navigate("help_search"); Unit }
    }
}
