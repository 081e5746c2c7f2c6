package live.vync.features.main.navigation

import android.net.Uri
import androidx.compose.runtime.snapshotFlow
import androidx.navigation.NavHostController
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import live.social.ShareDeepLink
import live.social.ShareDeepLinkType
import app.hashtag.nav.ScreenRoutes

/**
 * Handles incoming [ShareDeepLink] data.
 *
 * Navigates to the feed composer or the share-to-chat screen based on the share type.
 *
 * @param initialShareData The share data to process, or null to skip.
 * @param navController The [NavHostController] for navigation.
 * @param onConsumeShareData Callback to clear the share data after processing.
 */
internal suspend fun shareDataEffect(
    initialShareData: ShareDeepLink?,
    navController: NavHostController,
    onConsumeShareData: () -> Unit,
) { initialShareData ?: return
    // Wait for first navigation to complete before processing share data
    snapshotFlow { navController.currentBackStackEntry }
        .filter { it != null }
        .first()
    // Share data is consumed only after navigate returns, so a navigate that throws leaves it in
    // place.
    when (initialShareData.type) {
        ShareDeepLinkType.FEED -> {
            val uriStrings = ArrayList(initialShareData.uris.map { it.toString() })
            // Empty media becomes null so the composer route carries no media parameter.
            val route = ScreenRoutes.feedComposerUrl(null, null, initialShareData.text, uriStrings.takeIf { it.isNotEmpty() }, null, 0)
            navController.navigate(route)
            onConsumeShareData()
        }

        ShareDeepLinkType.MESSAGES -> {
            val uriStrings = ArrayList(initialShareData.uris.map { it.toString() })
            val mediaUris: List<String> = uriStrings.takeIf { it.isNotEmpty() }.orEmpty()
            val route = buildString {
                append("share_to_chat")
                val params = buildList {
                    // A null text adds no initialText parameter.
                    initialShareData.text?.let { text ->
                        add("initialText=${Uri.encode(text)}")
                    }
                    if (mediaUris.isNotEmpty()) {
                        val json = Json.encodeToString(
                            ListSerializer(String.serializer()),
                            mediaUris,
                        )
                        add("initialMediaUris=${Uri.encode(json)}")
                    }
                }
                // With neither text nor media the route is plain share_to_chat, with no '?'.
                if (params.isNotEmpty()) append("?${params.joinToString("&")}")
            }
            navController.navigate(route)
            onConsumeShareData()
        }
    }
}
