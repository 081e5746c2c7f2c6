/*
 * Single-argument callback for the feed composer screen, where kind picks the action. Kinds 0 to 2
 * hand picked files to the view model, kind 3 applies a community choice, and any other kind
 * passes text on. Every branch clears the loading flag when it finishes normally. For the file
 * kinds a failure is logged and swallowed, while an exception in the other branches propagates and
 * leaves loading as it was.
 */
package live.vync.features.home.screens

import reporting.ErrorReporter
import timber.log.Timber

import androidx.compose.runtime.MutableState
import live.social.features.home.models.FeedSettings
import live.vync.features.home.viewmodel.CommunitySelection
import live.vync.features.home.viewmodel.FeedComposerViewModel
import live.vync.features.profile.models.Community

class FeedComposerCallback(
    private val viewModel: FeedComposerViewModel,
    private val loading: MutableState<Boolean>,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // The cast checks only that p1 is a List, not its elements; a wrong element type
                // fails later, where an element is used as a File.
                val files = p1 as List<java.io.File>
                try {
                    viewModel.c0(files)
                    loading.value = false
                } catch (e: Exception) {
                    // Only kind 0 also notifies the reporter before clearing loading.
                    Timber.tag("FeedComposerScreen").e(e, "Processing picked files failed")
                    ErrorReporter.w()
                    loading.value = false
                }
            }
            1 -> {
                val files = p1 as List<java.io.File>
                try {
                    viewModel.c0(files)
                    loading.value = false
                } catch (e: Exception) {
                    Timber.tag("FeedComposerScreen").e(e, "Processing picked files failed")
                    loading.value = false
                }
            }
            2 -> {
                val files = p1 as List<java.io.File>
                try {
                    viewModel.c0(files)
                    loading.value = false
                } catch (e: Exception) {
                    Timber.tag("FeedComposerScreen").e(e, "Processing picked files failed")
                    loading.value = false
                }
            }
            3 -> {
                val community = p1 as Community?
                val feedSettingsFlow = viewModel.P
                val communityFlow = viewModel.w
                // A chosen community is stored with selection code 2; clearing the choice stores
                // null with code 1.
                communityFlow.value = if (community != null) CommunitySelection(community, 2) else CommunitySelection(null, 1)
                var updated = feedSettingsFlow.value as FeedSettings
                // Only a community whose allowAnonymousPosts is explicitly false triggers the
                // reset. A null community or a null flag leaves the settings untouched.
                if (community?.allowAnonymousPosts == false && updated.isUserAnonymous == true) {
                    // Communities that forbid anonymous posts switch the post back to non-anonymous
                    updated = updated.copy(false, null)
                    feedSettingsFlow.value = updated
                }
                // f0 and Y run only after the selection, and any settings reset, have been
                // written.
                viewModel.f0()
                viewModel.Y()
                loading.value = false
            }
            else -> {
                val url = p1 as String
                // Caps the text at 5000 characters. For example, a 6000-character string is cut to
                // its first 5000, while a shorter one passes unchanged.
                val truncated = url.take(5000)
                viewModel.b0(text = truncated)
                loading.value = false
            }
        }
    }
}
