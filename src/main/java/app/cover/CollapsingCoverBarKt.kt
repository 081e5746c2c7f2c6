/*
 * Builds a collapsing top bar that is the status-bar inset plus a fixed bar height tall, with a
 * cover drawn under it at its full expanded height, a gradient and tint overlay on the cover, and
 * a row of leading, center and trailing slots on top. The progress lambda is only read inside
 * graphicsLayer and drawBehind blocks, so a change in progress updates those layers at draw time
 * without recomposing. Pixel values are computed during composition and passed into remembered
 * helper objects. The remember keys include those values, so the helpers are rebuilt whenever one
 * of them changes.
 */
@file:JvmName("CollapsingCoverBarKt")

package app.cover

import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import live.vync.features.communities.components.CardScaleAlphaBlock

@Composable
fun CollapsingCoverBar(
    progress: () -> Float,
    expandedHeight: Dp,
    cover: @Composable (Modifier) -> Unit,
    startOffset: Dp,
    center: @Composable () -> Unit,
    leading: @Composable RowScope.() -> Unit,
    trailing: @Composable RowScope.() -> Unit,
    modifier: Modifier = Modifier,
) {
    val density = LocalDensity.current
    val topPadding = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
    val barHeight = VyncDimens.bottomBarHeight + topPadding
    val barHeightPx = with(density) { barHeight.toPx() }
    val background = MaterialTheme.colorScheme.background
    // Distance the content travels between expanded and collapsed, in pixels, clamped so a cover
    // shorter than the bar yields 0. For example, expandedHeight 300dp and barHeight 100dp at
    // density 2 give 600 - 200 = 400px.
    val collapseRange = (with(density) { expandedHeight.toPx() } - barHeightPx).coerceAtLeast(0f)
    val collapsedTopPadPx = with(density) { VyncDimens.topBarHeight.toPx() }
    val collapsedHPadPx = with(density) { VyncDimens.iconPadding.toPx() }
    val expandedSmallPaddingPx = with(density) { startOffset.toPx() }
    val peekPx = with(density) { VyncDimens.sheetPeekHeight.toPx() }
    val bnbPadPx = with(density) { VyncDimens.bottomBarPadding.toPx() }
    // Upper bound of the tint drawn by CoverGradientDrawer: 0.62 on API 31 and above, 0.86 below.
    val blurMaxAlpha = if (Build.VERSION.SDK_INT >= 31) 0.62f else 0.86f
    val gradientHeight = with(density) { (topPadding + VyncDimens.fabSize).toPx() }
    // Keyed on the progress lambda itself, so a caller that passes a new lambda instance on each
    // recomposition also gets a new block each time.
    val cardModifier = remember(progress, collapseRange) {
        CardScaleAlphaBlock(progress, collapseRange)
    }
    // The tint starts once progress passes collapseRange and reaches full strength after another
    // collapsedTopPadPx. With collapseRange 400 and a range of 112, a progress of 456 gives half
    // strength.
    val fadeModifier = remember(background, gradientHeight, progress, collapseRange, collapsedTopPadPx, blurMaxAlpha) {
        CoverGradientDrawer(
            backgroundColor = background,
            gradientHeight = gradientHeight,
            progress = progress,
            progressOffset = collapseRange,
            progressRange = collapsedTopPadPx,
            maxAlpha = blurMaxAlpha,
        )
    }
    val offsetModifier = remember(progress, expandedSmallPaddingPx, peekPx, bnbPadPx) {
        ProgressGraphicsLayer(
            progress = progress,
            startOffset = expandedSmallPaddingPx,
            progressRange = peekPx,
            collapsedOffset = bnbPadPx,
            progressOffset = 0,
        )
    }
    Box(modifier = modifier
        .fillMaxWidth()
        .height(barHeight), contentAlignment = Alignment.TopStart) {
        // clipToBounds keeps the cover, which is measured taller than the bar, from drawing
        // outside the bar's height.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clipToBounds()
                .graphicsLayer { cardModifier(this) }
                .background(background),
            contentAlignment = Alignment.TopStart
        ) {
            // wrapContentHeight comes before height, so the cover can take expandedHeight even
            // though the parent only allows barHeight. Bottom alignment lets its upper part
            // overflow and be clipped.
            cover(
                cardScaleAlphaGraphicsLayer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(Alignment.Bottom, unbounded = true)
                        .height(expandedHeight),
                    progress = progress,
                    collapsedYOffset = collapseRange,
                    progressRange = collapsedTopPadPx,
                    collapsedHPadPx = collapsedHPadPx,
                )
            )
            // Drawn after the cover in the same Box, so the gradient and tint sit on top of it.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .drawBehind { fadeModifier(this) },
            )
        }
        // Sits above the cover Box and starts below the status-bar inset, with a further 12dp of
        // padding on every side.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = topPadding)
                .padding(12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            leading()
            // Takes the width left over by leading and trailing. The clip keeps the offset center
            // content from drawing over them.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .clipToBounds(),
                contentAlignment = Alignment.CenterStart,
            ) {
                Box(
                    modifier = Modifier.graphicsLayer { offsetModifier(this) },
                    contentAlignment = Alignment.TopStart,
                ) {
                    center()
                }
            }
            trailing()
        }
    }
}

/**
 * Below API 31 the modifier is returned unchanged. Otherwise a new ProgressGraphicsLayer is built
 * on every call and applied through graphicsLayer.
 */
fun cardScaleAlphaGraphicsLayer(
    modifier: Modifier,
    progress: () -> Float,
    collapsedYOffset: Float,
    progressRange: Float,
    collapsedHPadPx: Float
): Modifier {
    return if (Build.VERSION.SDK_INT >= 31) {
        val coverModifier = ProgressGraphicsLayer(
            progress = progress,
            startOffset = collapsedYOffset,
            progressRange = progressRange,
            collapsedOffset = collapsedHPadPx,
            progressOffset = 1,
        )
        modifier.graphicsLayer { coverModifier(this) }
    } else {
        modifier
    }
}
