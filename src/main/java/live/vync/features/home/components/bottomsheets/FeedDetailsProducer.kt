/*
 * Fills a Compose produceState holder with feed details by getting the home feed repository
 * through a Hilt entry point on the application context and writing each emitted Feed into the
 * state.
 */
package live.vync.features.home.components.bottomsheets

import android.content.Context
import androidx.compose.runtime.ProduceStateScope
import dagger.hilt.android.EntryPointAccessors
import live.vync.features.home.components.FeedComponentsEntryPoint
import live.social.features.home.models.Feed

internal suspend fun ProduceStateScope<Feed?>.collectFeedDetails(
    enabled: Boolean,
    feedId: String,
    context: Context,
) {
    // When disabled or the id is blank, nothing is loaded and the state keeps the initial value it
    // was given.
    if (!enabled || feedId.isBlank()) return
    val repository = EntryPointAccessors.fromApplication(
        context.applicationContext,
        FeedComponentsEntryPoint::class.java,
    ).homeFeedRepository()
    // Failures while loading the details are ignored; the state keeps its last value.
    runCatching { repository.getFeedDetails(feedId).collect { value = it } }
}
