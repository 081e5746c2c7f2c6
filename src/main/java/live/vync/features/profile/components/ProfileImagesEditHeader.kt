/*
 * Renders the editable top of a profile: a tappable cover area with an avatar ring lifted over its
 * bottom edge. While its upload flag is set, each area shows a spinner in place of its camera
 * badge. All state comes in through parameters and leaves only through the two click callbacks,
 * and nothing is remembered between recompositions. The private size constants at the end set the
 * geometry that the custom layout step relies on, and EditBadge draws the camera icon used by both
 * areas.
 */
package live.vync.features.profile.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layout
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import coil.compose.AsyncImage
import live.social.R
import live.vync.core.theme.LocalThemeColor

/**
 * Full-width cover image button plus a circular avatar overlapping its lower-left edge (40dp
 * inside the cover). The avatar ring is the same background color as the card, so it reads as
 * a clean cutout over the cover.
 *
 * Cover and avatar are fully controlled: each shows the current url, a progress overlay
 * while [coverUploading] / [avatarUploading] is true, and a camera-badged tap target wired to
 * [onCoverClick] / [onAvatarClick].
 */
@Composable
fun ProfileImagesEditHeader(
    coverUrl: String?,
    avatarUrl: String?,
    coverUploading: Boolean,
    avatarUploading: Boolean,
    onCoverClick: () -> Unit,
    onAvatarClick: () -> Unit,
    modifier: Modifier = Modifier,
    shape: Shape = CircleShape,
    avatarPlaceholder: @Composable (() -> Unit)? = null
) {
    // Theme colors are read once so the card and the avatar ring share the same background, which
    // makes the ring look like a cutout over the cover.
    val background = MaterialTheme.colorScheme.background
    val surfaceVariant = MaterialTheme.colorScheme.surfaceVariant
    val primary = MaterialTheme.colorScheme.primary

    // With the default constants the column is 160dp cover + 48dp avatar row + 16dp spacer = 224dp
    // tall. The clip rounds the cover's top corners to the 24dp card shape.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(cornerShape)
            .background(background, cornerShape)
            .border(1.dp, LocalThemeColor.current, cornerShape),
        verticalArrangement = Arrangement.Top
    ) {
        // Tapping is disabled while the cover uploads, so a second pick cannot start until the
        // flag clears.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(coverHeight)
                .clickable(enabled = !coverUploading, onClick = onCoverClick),
            contentAlignment = Alignment.TopStart
        ) {
            // A null or blank url falls back to the bundled placeholder, which is treated as
            // decorative and has no content description.
            if (!coverUrl.isNullOrBlank()) {
                AsyncImage(
                    model = coverUrl,
                    contentDescription = stringResource(R.string.profile_cover),
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
            } else {
                Image(
                    painter = painterResource(id = R.drawable.il_cover_placeholder),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
            }

            // The scrim replaces the badge rather than sitting under it, so during an upload only
            // the spinner is visible.
            if (coverUploading) {
                Box(
                    modifier = Modifier.fillMaxSize().background(Color(0x73000000)),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(color = Color.White)
                }
            } else {
                EditBadge(
                    text = stringResource(R.string.edit_profile_change_cover),
                    modifier = Modifier.align(Alignment.TopEnd).padding(12.dp)
                )
            }
        }

        Box(
            modifier = Modifier
                .padding(horizontal = horizontalPadding)
                // Pull the avatar up so it overlaps the cover and drop the overlap from the height
                .layout { measurable, constraints ->
                    val placeable = measurable.measure(constraints)
                    // The content measures 4 + 80 + 4 = 88dp. Reporting 88 - 40 = 48dp and placing
                    // at y = -40 puts the ring's top 40dp inside the 160dp cover, at y = 120. The
                    // column then reserves only the 48dp below the cover.
                    val overlap = layoutOffset.roundToPx()
                    layout(placeable.width, placeable.height - overlap) {
                        placeable.place(0, -overlap)
                    }
                },
            contentAlignment = Alignment.TopStart
        ) {
            // The outer box forms the ring: it is 8dp wider than the avatar and filled with the
            // card background, which leaves a 4dp band around the image. The caller's shape
            // applies to both the ring and the avatar.
            Box(
                modifier = Modifier
                    .size(2*ringGap + avatarSize)
                    .background(background, shape)
                    .clickable(enabled = !avatarUploading, onClick = onAvatarClick),
                contentAlignment = Alignment.Center
            ) {
                Box(
                    modifier = Modifier
                        .size(avatarSize)
                        .clip(shape)
                        .background(surfaceVariant)
                        .border(2.dp, primary, shape),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Fallback order is the url, then the caller's placeholder, then the bundled
                    // drawable.
                    if (!avatarUrl.isNullOrBlank()) {
                        AsyncImage(
                            model = avatarUrl,
                            contentDescription = stringResource(R.string.feed_user_avatar),
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.Crop
                        )
                    } else if (avatarPlaceholder != null) {
                        avatarPlaceholder()
                    } else {
                        Image(
                            painter = painterResource(id = R.drawable.il_avatar_placeholder),
                            contentDescription = stringResource(R.string.feed_user_avatar),
                            modifier = Modifier.fillMaxSize()
                        )
                    }

                    if (avatarUploading) {
                        Box(
                            modifier = Modifier.fillMaxSize().background(Color(0x73000000)),
                            contentAlignment = Alignment.Center
                        ) {
                            // The spinner is fixed at 24dp so it fits well inside the 80dp avatar.
                            CircularProgressIndicator(modifier = Modifier.size(24.dp), color = Color.White)
                        }
                    }
                }
            }

            // The badge aligns to the bottom-right corner of the 88dp ring box, overlapping the
            // ring edge. Like the cover badge, it is hidden during an upload.
            if (!avatarUploading) {
                EditBadge(
                    text = stringResource(R.string.edit_profile_change_avatar),
                    modifier = Modifier.align(Alignment.BottomEnd),
                    size = 26.dp
                )
            }
        }

        // Bottom spacing reuses the horizontal padding, so the ring sits 16dp from both the left
        // edge and the bottom of the card.
        Spacer(modifier = Modifier.height(horizontalPadding))
    }
}

/**
 * Draws the camera icon at 45% of the badge size: 14.4dp for the default 32dp badge and 11.7dp for
 * the 26dp avatar badge. The text becomes the icon's content description.
 */
@Composable
private fun EditBadge(
    text: String,
    modifier: Modifier = Modifier,
    size: Dp = 32.dp
) {
    Box(
        modifier = modifier
            .size(size)
            .background(Color(0x73000000), CircleShape),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_camera),
            contentDescription = text,
            modifier = Modifier.size(size * 0.45f),
            tint = Color.White
        )
    }
}

/**
 * layoutOffset must stay below 2 * ringGap + avatarSize (88dp) so the avatar row's reported height
 * stays positive. It must also stay within coverHeight so the ring does not climb past the cover.
 */
private val cornerShape = RoundedCornerShape(24.dp)
private val coverHeight = 160.dp
private val avatarSize = 80.dp
private val ringGap = 4.dp
private val layoutOffset = 40.dp
private val horizontalPadding = 16.dp
