/*
 * Draws loading placeholders for the home feed. FeedCardSkeleton lays out shimmer blocks in the
 * shape of one feed card, and FeedSkeletonList stacks a given number of those cards in a column
 * that fills its parent. Each block is a Box whose modifier comes from shimmerModifier, given a
 * fixed size and a clip shape, so the layout is fixed and holds no state. Card sections are
 * separated by the shared gap value, and each card ends with FeedDivider.
 */
package live.vync.features.home.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import live.vync.core.media.components.addSpacerHeight
import live.vync.core.utils.shimmerModifier

/**
 * Renders one card placeholder with its sections in order from top to bottom: a header with an
 * avatar and two name bars, two body text bars, a 300dp media block, an action row, and then the
 * divider. The caller's modifier applies only to the outer column.
 */
@Composable
fun FeedCardSkeleton(
    modifier: Modifier = Modifier
) {
    val padding = FeedCardComponents.ItemSpacingSmall
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The padding sits on this inner column so that the divider below it is not inset.
        // Horizontal padding uses FeedCardComponents.ItemSpacingSmall and vertical padding uses
        // FeedItemSpacing.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = padding,
                    vertical = FeedCardComponents.FeedItemSpacing
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // gap sets the spacer between the avatar and the text, each vertical spacer between
            // sections, the height of the second header bar and the media corner radius, so
            // changing it reshapes all of these at once. radius likewise serves both as the corner
            // radius of the bars and as the spacer between the two header bars.
            val gap = 12.dp
            val radius = 4.dp
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
                content = {
                    Box(
                        modifier = shimmerModifier(
                            modifier = Modifier
                                .size(40.dp)
                                .clip(shape = CircleShape)
                        )
                    )
                    Spacer(
                        modifier = Modifier.width(gap)
                    )
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                        content = {
                            Box(
                                modifier = shimmerModifier(
                                    modifier = Modifier
                                        .width(120.dp)
                                        .height(14.dp)
                                        .clip(shape = RoundedCornerShape(radius))
                                )
                            )
                            Spacer(
                                modifier = Modifier.height(radius)
                            )
                            Box(
                                modifier = shimmerModifier(
                                    modifier = Modifier
                                        .width(60.dp)
                                        .height(gap)
                                        .clip(shape = RoundedCornerShape(radius))
                                )
                            )
                        }
                    )
                }
            )
            Spacer(
                modifier = Modifier.height(gap)
            )
            // The second body bar is 0.8 of the full width. The spacer between the two bars goes
            // through addSpacerHeight with a plain Int of 6 rather than a dp value like the other
            // spacers.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                content = {
                    Box(
                        modifier = shimmerModifier(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(16.dp)
                                .clip(shape = RoundedCornerShape(radius))
                        )
                    )
                    addSpacerHeight(
                        height = 6,
                        modifier = Modifier
                    )
                    Box(
                        modifier = shimmerModifier(
                            modifier = Modifier
                                .fillMaxWidth(0.8f)
                                .height(16.dp)
                                .clip(shape = RoundedCornerShape(radius))
                        )
                    )
                }
            )
            Spacer(
                modifier = Modifier.height(gap)
            )
            // The media placeholder has a fixed 300dp height, and gap is used as its corner
            // radius.
            Box(
                modifier = shimmerModifier(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(300.dp)
                        .clip(shape = RoundedCornerShape(gap))
                )
            )
            Spacer(
                modifier = Modifier.height(gap)
            )
            // SpaceBetween pushes the left group of four icons and the right group of two icons to
            // opposite edges of the row.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
                content = {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                        content = {
                            for (i in 0..3) {
                                Box(
                                    modifier = shimmerModifier(
                                        modifier = Modifier
                                            .size(24.dp)
                                            .clip(shape = CircleShape)
                                    )
                                )
                                // Spacers go only between icons. i runs from 0 to 3, which gives
                                // four 24dp circles and three 24dp gaps, 168dp in total.
                                if (i < 3) {
                                    Spacer(
                                        modifier = Modifier.width(24.dp)
                                    )
                                }
                            }
                        }
                    )
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                        content = {
                            for (j in 0..1) {
                                Box(
                                    modifier = shimmerModifier(
                                        modifier = Modifier
                                            .size(24.dp)
                                            .clip(shape = CircleShape)
                                    )
                                )
                                // j runs from 0 to 1, which gives two circles and one gap, 72dp
                                // wide.
                                if (j < 1) {
                                    Spacer(
                                        modifier = Modifier.width(24.dp)
                                    )
                                }
                            }
                        }
                    )
                }
            )
        }
        // The divider is placed outside the padded column, so it spans the card's full width.
        FeedDivider()
    }
}

/**
 * Fills the available space with itemCount card placeholders, 5 by default.
 */
@Composable
fun FeedSkeletonList(
    itemCount: Int = 5,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The index returned by nextInt is discarded and only advances the loop. An itemCount of
        // zero or less gives an empty range, so no cards are drawn. Each card gets a fresh
        // Modifier, so the list's modifier affects only the outer column.
        val iterator = (0 until itemCount).iterator()
        while (iterator.hasNext()) {
            iterator.nextInt()
            FeedCardSkeleton(
                modifier = Modifier
            )
        }
    }
}
