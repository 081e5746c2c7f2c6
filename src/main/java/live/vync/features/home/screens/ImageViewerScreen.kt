/*
 * Shows the images in a horizontal pager over a black background, with a top bar drawn over the
 * pages. Each page keeps its own zoom and pan state, which gestures update and graphicsLayer
 * applies when drawing. The bar reads pagerState's current page, both for the position counter and
 * for choosing the image that the download button passes on.
 */
package live.vync.features.home.screens

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import live.social.R

/**
 * Full-screen pager over [images], opened at [initialIndex]: each page pinches to zoom (1x to 5x)
 * and pans while zoomed; the bar shows close, the position and, when [onDownload] is given, a
 * download button for the page shown.
 */
@Composable
fun ImageViewerScreen(
    images: List<String>,
    initialIndex: Int,
    onClose: () -> Unit,
    onDownload: ((String) -> Unit)? = null,
) {
    // The start page is clamped to the list's bounds, so initialIndex 5 with 3 images opens page
    // 2. With no images the range is 0..0 and the pager has zero pages.
    val pagerState = rememberPagerState(initialPage = initialIndex.coerceIn(0, (images.size - 1).coerceAtLeast(0))) { images.size }
    BackHandler(onBack = onClose)
    Box(modifier = Modifier.fillMaxSize().background(Color.Black)) {
        HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
            val scale = remember { mutableFloatStateOf(1f) }
            val offset = remember { mutableStateOf(Offset.Zero) }
            AsyncImage(
                model = images[page],
                contentDescription = null,
                contentScale = ContentScale.Fit,
                modifier = Modifier
                    .fillMaxSize()
                    .pointerInput(page) {
                        // Each gesture multiplies the scale and clamps it: scale 2 with zoom 3
                        // gives 6, which is held at 5. Pan accumulates only while zoomed. Once the
                        // scale is back at 1, the offset snaps to zero and the image recenters.
                        detectTransformGestures { _, pan, zoom, _ ->
                            scale.floatValue = (scale.floatValue * zoom).coerceIn(1f, 5f)
                            offset.value = if (scale.floatValue == 1f) Offset.Zero else offset.value + pan
                        }
                    }
                    .graphicsLayer {
                        // graphicsLayer scales around the layer's centre by default and then
                        // shifts by the stored offset. Layout is not affected, so the page's size
                        // stays fixed.
                        scaleX = scale.floatValue
                        scaleY = scale.floatValue
                        translationX = offset.value.x
                        translationY = offset.value.y
                    },
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth().statusBarsPadding().padding(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconButton(onClick = onClose) {
                Icon(painterResource(R.drawable.ic_close_alt), contentDescription = "Close", modifier = Modifier.size(24.dp), tint = Color.White)
            }
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
                // The counter is 1-based, so the first of 4 images reads 1/4. It is hidden when
                // there is only one image.
                if (images.size > 1) Text("${pagerState.currentPage + 1}/${images.size}", color = Color.White)
            }
            if (onDownload != null) {
                // getOrNull leaves the click doing nothing if the current page index is outside
                // the list. Otherwise the shown page's URL string goes to onDownload.
                IconButton(onClick = { images.getOrNull(pagerState.currentPage)?.let(onDownload) }) {
                    Icon(painterResource(R.drawable.ic_download_alt), contentDescription = "Download", modifier = Modifier.size(24.dp), tint = Color.White)
                }
            }
        }
    }
}
