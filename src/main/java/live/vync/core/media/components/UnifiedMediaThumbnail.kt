/*
 * Shows one Coil-loaded still that fills a centered box, with an optional play glyph on top. The
 * request is built once per url and video flag pair and reused across recompositions.
 */
package live.vync.core.media.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.decode.VideoFrameDecoder
import coil.request.ImageRequest
import coil.request.videoFrameMillis
import live.social.R

/**
 * A still of an image or video url: a video is decoded to one frame a second into the clip and,
 * with [showPlayIconForVideo], marked with a play icon.
 */
@Composable
fun UnifiedMediaThumbnail(
    url: String,
    modifier: Modifier = Modifier,
    isVideo: Boolean = false,
    contentScale: ContentScale = ContentScale.Crop,
    showPlayIconForVideo: Boolean = false,
) {
    val context = LocalContext.current
    // Keyed only on url and isVideo, so changing contentScale or the icon flag redraws without
    // rebuilding the request.
    val request = remember(url, isVideo) {
        ImageRequest.Builder(context)
            .data(url)
            .apply {
                if (isVideo) {
                    // Coil's default decoders read image formats, so a video url needs this frame
                    // decoder to give a picture.
                    decoderFactory(VideoFrameDecoder.Factory())
                    videoFrameMillis(1000L)
                }
            }
            .build()
    }
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        // The image fills the box, so the caller's modifier sets the thumbnail size. A null
        // description keeps it out of accessibility.
        AsyncImage(model = request, contentDescription = null, contentScale = contentScale, modifier = Modifier.fillMaxSize())
        // Both flags must hold; the icon flag does nothing for an image.
        if (isVideo && showPlayIconForVideo) {
            // Drawn after the image, so it paints on top, on a 28dp circle at 40% black.
            Image(
                painter = painterResource(R.drawable.ic_play),
                contentDescription = null,
                colorFilter = ColorFilter.tint(Color.White),
                modifier = Modifier.size(28.dp).clip(CircleShape).background(Color.Black.copy(alpha = 0.4f)),
            )
        }
    }
}
