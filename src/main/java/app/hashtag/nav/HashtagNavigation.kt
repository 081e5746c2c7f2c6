package app.hashtag.nav

import android.net.Uri
import androidx.compose.runtime.compositionLocalOf
import androidx.navigation.NavController

/**
 * Composition local for hashtag navigation: opens a hashtag's feed; null where nothing provides it.
 */
val LocalHashtagNavigator = compositionLocalOf<((String) -> Unit)?> { null }

/**
 * Helper function to navigate to a hashtag feed screen
 *
 * Does nothing if the hashtag is blank or the feed of the same hashtag is already the
 * current screen.
 */
fun navigateToHashtag(navController: NavController, hashtag: String) {
    // Only one leading "#" is removed, so "##tag" keeps one.
    val cleanTag = hashtag.removePrefix("#")

    if (cleanTag.isBlank()) return

    val currentEntry = navController.currentBackStackEntry
    val currentRoute = currentEntry?.destination?.route
    val currentHashtag = currentEntry?.arguments?.getString("hashtag")

    // The comparison ignores case: with "#Kotlin" already open, asking for "kotlin" does nothing.
    if (currentRoute == "hashtag_feed/{hashtag}" && currentHashtag
            ?.removePrefix("#")
            ?.equals(cleanTag.removePrefix("#"), ignoreCase = true) == true) {
        return
    }

    // The tag is encoded so that characters such as "/" or "?" cannot change the route.
    val encodedHashtag = Uri.encode(cleanTag)
    navController.navigate("hashtag_feed/$encodedHashtag")
}
