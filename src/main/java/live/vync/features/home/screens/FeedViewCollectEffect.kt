/*
 * Turns one-off view-model events into UI side effects: a clear-focus event blurs the comment
 * composer's inputs, and a toast event shows its message as a short Toast.
 */
package live.vync.features.home.screens

import android.content.Context
import live.vync.features.home.viewmodel.FeedViewViewModel

// Collects the view model's events for as long as the screen is composed.
internal suspend fun feedViewCollectEffect(
    viewModel: FeedViewViewModel,
    context: Context,
    commentComposerState: CommentComposerState,
) {
    viewModel.stateFlow.collect { event ->
        when (event) {
            // ClearFocus is matched by equality rather than by type, and any other event falls
            // through to the empty else branch.
            FeedViewViewModel.FeedViewEvent.ClearFocus -> {
                commentComposerState.blurInputs()
            }
            is FeedViewViewModel.FeedViewEvent.ShowToast -> {
                android.widget.Toast.makeText(context, event.message, android.widget.Toast.LENGTH_SHORT).show()
            }
            else -> Unit
        }
    }
}
