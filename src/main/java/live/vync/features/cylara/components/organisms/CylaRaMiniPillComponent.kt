/*
 * Draws a compact pill-shaped control that opens something on tap and offers a separate leave
 * button on its right. The leading slot shows either a video thumbnail, when a thumbnail id is
 * given, or a speaking avatar sized to the same height. A small status dot between them switches
 * to the error color when isError is set. Taps on the pill body go to onClick, while the close
 * button sends its taps to onLeave instead.
 */
package live.vync.features.cylara.components.organisms

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import live.social.R
import live.vync.features.cylara.components.molecules.SpeakingAvatar

/**
 * The pill height of 52 dp leaves room around the 44 dp leading slot, whichever variant is shown.
 */
private val pillHeight = 52.dp

private val avatarSize = 36.dp

private val spacing = 8.dp

private val ringWidth = 2.dp

private val thumbnailWidth = 76.dp

private val thumbnailHeight = 44.dp

/**
 * A non-null thumbnailId picks the thumbnail variant, in which title is used only for the spoken
 * label; subtitle and expanded reach only SpeakingAvatar.
 */
@Composable
fun CylaRaMiniPill(
    title: String?,
    subtitle: String?,
    expanded: Boolean,
    onClick: () -> Unit,
    onLeave: () -> Unit,
    modifier: Modifier = Modifier,
    isError: Boolean = true,
    thumbnailId: String? = null,
    highlighted: Boolean = false,
    onTrailingClick: (() -> Unit)? = null,
    thumbnailOverlay: (@Composable () -> Unit)? = null
) {
    // A title of "Jazz" gives the formatted open label with that title, while null, empty or
    // whitespace-only titles fall back to the untitled label.
    val contentDescription = if (!title.isNullOrBlank()) {
        stringResource(R.string.cylara_mini_pill_open, title)
    } else {
        stringResource(R.string.cylara_mini_pill_open_untitled)
    }

    val pillShape = CircleShape

    // Order matters here: the shadow comes before the clip so it is drawn outside the clipped
    // shape, and clickable comes before height and padding so the whole 52 dp pill, inset
    // included, takes taps.
    val outerModifier = modifier
        .shadow(elevation = 6.dp, shape = pillShape)
        .clip(pillShape)
        .background(MaterialTheme.colorScheme.surfaceContainer)
        .border(
            width = 1.dp,
            color = MaterialTheme.colorScheme.outlineVariant,
            shape = pillShape
        )
        .clickable(role = Role.Button, onClick = onClick)
        .semantics { this.contentDescription = contentDescription }
        .height(pillHeight)
        .padding(start = 4.dp)

    Row(
        modifier = outerModifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        if (thumbnailId != null) {
            // Video thumbnail variant.
            Box(
                modifier = Modifier
                    .size(thumbnailWidth, thumbnailHeight)
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.surfaceVariant)
                    .testTag("audio_room_mini_pill_thumbnail"),
                contentAlignment = Alignment.TopStart
            ) {
                if (thumbnailOverlay != null) {
                    // Caller-provided thumbnail content fills the box.
                    thumbnailOverlay.invoke()
                    // Consumes pointer events over the overlay so its content
                    // does not receive them.
                    Box(
                        modifier = Modifier
                            .matchParentSize()
                            .pointerInput(Unit) {
                                // The Unit key starts this coroutine once, and the loop runs until
                                // the box leaves composition.
                                while (true) {
                                    val event = awaitPointerEventScope {
                                        awaitPointerEvent(PointerEventPass.Initial)
                                    }
                                    // Each change is consumed already in the Initial pass, so
                                    // handlers that check consumption later in the pass order
                                    // treat these events as taken.
                                    event.changes.forEach { it.consume() }
                                }
                            }
                    )
                } else {
                    // Loads the video's YouTube thumbnail.
                    AsyncImage(
                        model = "https://i.ytimg.com/vi/${thumbnailId}/mqdefault.jpg",
                        contentDescription = stringResource(R.string.watch_mini_thumbnail),
                        modifier = Modifier.matchParentSize(),
                        contentScale = ContentScale.Crop
                    )
                }
            }
        } else {
            // This box is 36 + 8 = 44 dp square, matching the 44 dp thumbnail height so both
            // variants line up vertically.
            Box(
                modifier = Modifier.size(avatarSize + spacing).testTag("audio_room_mini_pill_avatar"),
                contentAlignment = Alignment.Center
            ) {
                SpeakingAvatar(subtitle, title.orEmpty(), avatarSize, expanded, ringDp = spacing, borderDp = ringWidth)
            }
        }

        Spacer(Modifier.width(6.dp))

        // The dot uses the error color when isError is true, which is the default, and the muted
        // surface color otherwise.
        val dotColor = if (isError) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurfaceVariant

        Box(modifier = Modifier.size(spacing).clip(CircleShape).background(dotColor))

        // The 48 dp button keeps a full touch target inside the pill, and as a nested clickable it
        // handles its own taps so they reach onLeave rather than the pill's onClick.
        IconButton(
            onClick = onLeave,
            modifier = Modifier.size(48.dp),
            content = {
                Icon(
                    imageVector = Icons.Filled.Close,
                    contentDescription = null
                )
            }
        )
    }
}
