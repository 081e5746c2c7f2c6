/*
 * Fixed set of bottom tabs, each pairing a navigation route string with a drawable id for its icon
 * and a string id for its label. imageVector defaults to null, and a tab that sets it can use icon
 * 0 in place of a drawable.
 */
package live.vync.features.main.navigation

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AutoAwesome
import androidx.compose.ui.graphics.vector.ImageVector
import live.social.R

/**
 * Bottom Navigation Tab Item
 */
sealed class TabItem(
    val route: String,
    val icon: Int,
    val label: Int,
    val imageVector: ImageVector? = null
) {
    object Video : TabItem(
        route = "video",
        icon = R.drawable.ic_video,
        label = R.string.tab_video
    )

    object Home : TabItem(
        route = "home",
        icon = R.drawable.ic_home,
        label = R.string.tab_home
    )

    /**
     * The route is "search", not "explore", so code that matches this tab by route must use that
     * string.
     */
    object Explore : TabItem(
        route = "search",
        icon = R.drawable.ic_search,
        label = R.string.tab_explore
    )

    object Rewards : TabItem(
        route = "rewards",
        icon = R.drawable.il_reward,
        label = R.string.tab_rewards
    )

    // Uses a vector icon instead of a drawable resource
    object AI : TabItem(
        route = "ai_chat",
        icon = 0,
        label = R.string.tab_ai,
        imageVector = Icons.Filled.AutoAwesome
    )

    object Communities : TabItem(
        route = "communities",
        icon = R.drawable.ic_community,
        label = R.string.tab_communities
    )

    /**
     * The route is "messaging", which differs from the object name.
     */
    object Messages : TabItem(
        route = "messaging",
        icon = R.drawable.ic_message,
        label = R.string.tab_messages
    )

    object Profile : TabItem(
        route = "profile",
        icon = R.drawable.ic_person,
        label = R.string.tab_profile
    )
}
