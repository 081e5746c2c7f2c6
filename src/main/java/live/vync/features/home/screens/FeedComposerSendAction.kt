/*
 * Runs the composer's send step: it hides the composer, asks the view-model to set the media type
 * to video when the current type differs, and then submits the current GIF URL, caption and GIF
 * flag. The navigation and feedback handlers that submit receives are built for each call.
 */
package live.vync.features.home.screens

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import live.vync.features.cylara.game.motion.FeedbackEventHandler
import live.vync.features.communities.screens.ScreenRouteHandler
import live.vync.features.home.viewmodel.FeedComposerViewModel
import androidx.navigation.NavController

/**
 * Hides the composer, switches its media type to "video" when it is not
 * already, and then submits the post to the view-model.
 */
internal class FeedComposerSendAction(
    private val viewModel: FeedComposerViewModel,
    private val visibleState: MutableState<Boolean>,
    private val mediaTypeState: State<String?>,
    private val gifUrlState: State<String>,
    private val captionState: State<String>,
    private val navigator: NavController,
    private val context: Context,
) : Function1<Boolean, Unit> {
    override fun invoke(isMediaGif: Boolean) {
        // Hiding comes first, so the composer is already closed before submit starts.
        visibleState.value = false
        // A null media type also differs from "video", so a null type triggers updateMedia as
        // well.
        if (mediaTypeState.value != "video") {
            viewModel.updateMedia(mediaType = "video")
        }
        // The state values are read at call time, so the latest caption and GIF URL are sent, and
        // both handler objects are created anew on every send.
        viewModel.submit(
            gifUrlState.value,
            captionState.value,
            isMediaGif,
            ScreenRouteHandler(navigator, 2),
            FeedbackEventHandler(context, 6),
        )
    }

}
