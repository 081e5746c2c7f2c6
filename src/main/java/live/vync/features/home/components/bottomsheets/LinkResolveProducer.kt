/*
 * Supplies a share link to a produceState holder by publishing the fallback at once and then
 * replacing it with the link the Hilt-provided resolver returns for feedLink, when resolution is
 * requested.
 */
package live.vync.features.home.components.bottomsheets

import android.content.Context
import androidx.compose.runtime.ProduceStateScope
import dagger.hilt.android.EntryPointAccessors
import live.vync.features.rewards.v2.share.ShareResolverEntryPoint

internal suspend fun ProduceStateScope<String?>.resolveShareLink(
    fallback: String,
    needsResolution: Boolean,
    feedLink: String,
    context: Context,
) {
    // Show the fallback link until a resolved one is available.
    value = fallback
    if (!needsResolution || feedLink.isBlank()) return
    // Any exception from the entry point lookup or from resolve puts the fallback back into the
    // state.
    value = runCatching {
        EntryPointAccessors.fromApplication(
            context.applicationContext,
            ShareResolverEntryPoint::class.java,
        ).resolver().resolve(feedLink)
    }.getOrDefault(fallback)
}
