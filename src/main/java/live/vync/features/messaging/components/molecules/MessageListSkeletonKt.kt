/*
 * Draws a loading placeholder for a message thread. MessageListSkeleton stacks eight
 * MessageSkeletonRow calls in a padded column and passes each one its position. Each row uses that
 * index to choose between a bubble on the right and an avatar plus a bubble on the left. Every
 * shape is a sized, clipped modifier chain that is handed to shimmerModifier.
 */
@file:JvmName("MessageListSkeletonKt")

package live.vync.features.messaging.components.molecules

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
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
import live.vync.core.utils.shimmerModifier

/**
 * Skeleton loader shown in place of a message thread while messages load.
 *
 * Renders a stack of eight bubble-shaped shimmer placeholders.
 */
@Composable
fun MessageListSkeleton(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Indexes run from 0 through 7, so rows 0, 3 and 6 come out right-aligned and the other
        // five show an avatar.
        repeat(8) { index ->
            MessageSkeletonRow(index = index)
        }
    }
}

/**
 * A single skeleton row: a right-aligned bubble, or an avatar followed by a left-aligned bubble.
 * Bubble widths are picked at random.
 */
@Composable
fun MessageSkeletonRow(index: Int, modifier: Modifier = Modifier) {
    val isMine = index % 3 == 0 // one in three skeleton bubbles land on the right
    if (isMine) {
        // The caller's modifier is applied only to the outer Row, never to the shapes inside it.
        Row(
            modifier = modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            // The width is not remembered, so random() runs each time this row composes. The
            // bubble can take any whole dp width from 120 to 200 inclusive, and it may change on
            // recomposition.
            Box(
                modifier = shimmerModifier(
                    Modifier
                        .width((120..200).random().dp)
                        .height(40.dp)
                        .clip(RoundedCornerShape(16.dp))
                )
            )
        }
    } else {
        Row(
            modifier = modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The avatar is a 32dp circle, and its CircleShape clip is part of the chain given to
            // shimmerModifier.
            Box(
                modifier = shimmerModifier(
                    Modifier
                        .size(32.dp)
                        .clip(CircleShape)
                )
            ) // avatar
            Spacer(modifier = Modifier.width(8.dp))
            // Left bubbles have a wider range, 140 to 220 dp inclusive, and share the 40dp height
            // and 16dp corners of the right-side bubbles.
            Box(
                modifier = shimmerModifier(
                    Modifier
                        .width((140..220).random().dp)
                        .height(40.dp)
                        .clip(RoundedCornerShape(16.dp))
                )
            )
        }
    }
}
