package live.social.features.home.models

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import dagger.hilt.android.EntryPointAccessors
import live.vync.core.database.OwnerScope

/**
 * The signed-in viewer's user id (the active account), or null when no account is active or the
 * app's component is not there to ask.
 */
@Composable
fun rememberViewerId(): String? {
    val context = LocalContext.current
    return remember(context) {
        runCatching {
            EntryPointAccessors.fromApplication(context.applicationContext, OwnerScopeEntryPoint::class.java)
                .ownerScope()
                .activeAccountId()
        }.getOrNull()?.takeIf { it != OwnerScope.LEGACY }
    }
}

/**
 * Whether the viewer has reposted this post: the server's flag on the post or, for a repost, on
 * the original it embeds, or a repost made by [viewerId] itself.
 */
fun Feed.viewerHasReposted(viewerId: String?): Boolean =
    hasReposted == true ||
        (type == "repost" && parentFeed?.hasReposted == true) ||
        (viewerId != null && repostedBy?.id == viewerId)

@JvmName("viewerHasRepostedFeed")
fun viewerHasReposted(feed: Feed, viewerId: String?): Boolean = feed.viewerHasReposted(viewerId)
