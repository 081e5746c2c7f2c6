/*
 * Opens the clip feed at one video. A keyed effect asks the shared view model to load the feed
 * starting at that id. The feed composable draws from that same view model. A white back arrow
 * over the top-left corner and the system back gesture both call onBack.
 */
package live.vync.features.video.screens

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import live.vync.features.video.viewmodel.VideoFeedViewModel

/**
 * The clips feed opened at one video (route "video_player/{videoId}"): the feed is loaded with that
 * video first, [authorScope] keeping it to the same author's clips, and a back arrow sits on top.
 */
@Composable
fun VideoPlayerScreen(
    videoId: String,
    authorScope: Boolean = false,
    onBack: () -> Unit,
    navigateToOutboundLinks: (String) -> Unit = {},
    navigateToProfile: (String) -> Unit = {},
    navigateToQuoteRepost: (String) -> Unit = {},
    viewModel: VideoFeedViewModel = hiltViewModel(),
) {
    // Keyed on videoId, so the load runs on first composition and again only when the id changes;
    // recomposition alone does not reload.
    LaunchedEffect(videoId) {
        // authorScope is passed on as scrollToVideo, and every load from this screen asks for a
        // refresh.
        viewModel.loadVideoFeedWithInitialId(videoId, refresh = true, scrollToVideo = authorScope)
    }
    // System back takes the same path as the on-screen arrow.
    BackHandler(onBack = onBack)
    Box(modifier = Modifier.fillMaxSize()) {
        // Given the same view model instance, so the feed shows whatever the load above produces.
        VideoFeedScreen(
            navigateToOutboundLinks = navigateToOutboundLinks,
            navigateToProfile = navigateToProfile,
            navigateToQuoteRepost = navigateToQuoteRepost,
            viewModel = viewModel,
        )
        // Declared after the feed inside the Box, so it is drawn on top; statusBarsPadding keeps
        // it below the status bar.
        IconButton(onClick = onBack, modifier = Modifier.align(Alignment.TopStart).statusBarsPadding().padding(4.dp)) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null, tint = Color.White)
        }
    }
}
