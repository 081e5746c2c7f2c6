/*
 * Builds the chat attachment tray as one vertical column of up to three rows: a selection header,
 * a horizontal strip of media thumbnails and a strip of round action buttons. ChatAttachmentTray
 * decides which rows appear from whether items is empty, from showSelectMore and from actions. It
 * sends every tap back out through its callbacks and keeps no remembered state of its own.
 * Selection comes from two inputs: the selected set decides whether a thumb shows a badge, while
 * the order of ids in recents supplies the badge number and the header count. The private
 * composables below each draw one row or one cell.
 */
@file:JvmName("ChatAttachmentTrayKt")

package live.vync.features.messaging.components.organisms

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import live.social.R
import live.vync.core.media.MediaFile
import live.vync.core.media.MediaType2
import live.vync.core.theme.AppTypography

/**
 * Shared by RecentThumb and SelectMoreThumb, so the trailing select-more cell lines up with the
 * media thumbs in the same strip.
 */
private val ThumbSize = 112.dp

/**
 * Fixed height of SelectionRow. While this row is shown, the tray's top padding shrinks to 2.dp
 * because the row already brings its own space.
 */
private val RowHeight = 32.dp

/**
 * No vertical padding, so the text buttons fit inside the 32.dp row height instead of stretching
 * it.
 */
private val ButtonPadding = PaddingValues(horizontal = 10.dp, vertical = 0.dp)

/**
 * Diameter of each action circle; the caption sits below it, outside the circle.
 */
private val ActionCircleSize = 56.dp

/**
 * Attachment tray: an optional selection row, a row of recent media
 * thumbnails and a row of attachment actions.
 */
@Composable
fun ChatAttachmentTray(
    items: List<MediaFile>,
    selected: Set<Long>,
    onToggle: (MediaFile) -> Unit,
    onRemove: (MediaFile) -> Unit = {},
    recents: List<Long> = emptyList(),
    multiSelect: Boolean = false,
    onSelectMedia: () -> Unit = {},
    onCancelSelection: () -> Unit = {},
    onReviewSend: () -> Unit = {},
    limit: Int = 6,
    onAction: (AttachmentAction) -> Unit,
    showSelectMore: Boolean,
    onSelectMore: () -> Unit,
    modifier: Modifier = Modifier,
    actions: List<AttachmentAction> = AttachmentAction.entries.toList()
) {
    // Top padding is 12.dp with no items, because then no selection row sits above the first
    // visible row; with items it drops to 2.dp.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background)
            .padding(top = if (items.isNotEmpty()) 2.dp else 12.dp, bottom = 12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        if (items.isNotEmpty()) {
            // The header count and the limit check use recents.size, not selected.size, so the
            // caller should keep both inputs listing the same ids for the header to match the
            // badges.
            SelectionRow(
                multiSelect = multiSelect,
                selectedCount = recents.size,
                limit = limit,
                onSelectMedia = onSelectMedia,
                onCancelSelection = onCancelSelection,
                onReviewSend = onReviewSend
            )
        }

        // The strip also shows with empty items when showSelectMore is set, and then holds only
        // the select-more cell.
        if (items.isNotEmpty() || showSelectMore) {
            // Thumb keys are uri strings, so each uri may appear only once in items, since lazy
            // lists reject duplicate keys.
            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(horizontal = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Render newest-first, then (in multi-select mode) a final
                // "Chọn thêm ảnh" thumb — later picks expand the grid.
                items(items.reversed(), key = { it.uri.toString() }) { mediaFile ->
                    val selectionNumber = recents.indexOf(mediaFile.id)
                    // selectionNumber is the 1-based position of the id in recents, or null when
                    // absent: for recents = [42, 7] the thumb with id 7 shows 2 and the one with
                    // id 42 shows 1.
                    RecentThumb(
                        mediaFile = mediaFile,
                        loading = mediaFile.id == MediaFile.CAMERA_CAPTURE_ID,
                        selectionNumber = if (selectionNumber >= 0) selectionNumber + 1 else null,
                        selected = mediaFile.id in selected,
                        onClick = {
                            if (mediaFile.id == MediaFile.CAMERA_CAPTURE_ID) {
                                // Camera mid-capture: nothing to tap yet.
                            } else if (multiSelect) {
                                // Only asks the caller to toggle. The badge and number change only
                                // once the caller passes updated selected and recents.
                                onToggle(mediaFile)
                            } else {
                                // Outside multi-select, a plain tap removes the item, the same as
                                // a long press.
                                onRemove(mediaFile)
                            }
                        },
                        onLongClick = { onRemove(mediaFile) }
                    )
                }
                // Added after all thumbs, so it sits at the far end of the newest-first strip.
                if (showSelectMore) item { SelectMoreThumb(onClick = onSelectMore) }
            }
        }

        if (actions.isNotEmpty()) {
            // The top gap is 0.dp when neither thumbs nor the select-more cell are shown, leaving
            // only the column's 12.dp top padding above the actions.
            LazyRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = if (items.isEmpty() && !showSelectMore) 0.dp else 16.dp),
                contentPadding = PaddingValues(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(20.dp)
            ) {
                // Keys use the enum name, so each action may appear only once in the actions list.
                items(actions, key = { it.name }) { attachmentAction ->
                    AttachmentActionCircle(
                        action = attachmentAction,
                        onClick = { onAction(attachmentAction) }
                    )
                }
            }
        }
    }
}

@Composable
private fun SelectMoreThumb(onClick: () -> Unit) {
    // Same size, corner radius and background as RecentThumb, so it reads as one more cell of the
    // strip; the whole cell is the tap target.
    Column(
        modifier = Modifier
            .size(ThumbSize)
            .clip(RoundedCornerShape(12.dp))
            .background(MaterialTheme.colorScheme.surfaceVariant)
            .clickable(onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // Decorative, with no content description; the text below carries the meaning for
        // accessibility.
        Icon(
            painter = painterResource(R.drawable.ic_photo_stack),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = MaterialTheme.colorScheme.onSurfaceVariant
        )
        Text(
            text = stringResource(R.string.messaging_select_more_photos),
            modifier = Modifier.padding(start = 8.dp, top = 6.dp, end = 8.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = AppTypography.currentTypography().bodySmall,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
private fun SelectionRow(
    multiSelect: Boolean,
    selectedCount: Int,
    limit: Int,
    onSelectMedia: () -> Unit,
    onCancelSelection: () -> Unit,
    onReviewSend: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(RowHeight)
            .padding(horizontal = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Multi-select layout: cancel at the start, status text centred between two equal weighted
        // spacers, and review at the end.
        if (multiSelect) {
            TextButton(
                onClick = onCancelSelection,
                contentPadding = ButtonPadding
            ) {
                Text(
                    text = stringResource(R.string.messaging_cancel_selection),
                    style = AppTypography.currentTypography().bodySmall
                )
            }

            Spacer(Modifier.weight(1f))

            // Example with limit 6: a count of 5 shows the selected-count text in the muted
            // colour, while 6 or more shows the limit message in the error colour. Only the text
            // changes here; this row blocks no further picks.
            val limitReached = selectedCount >= limit
            Text(
                text = if (limitReached) {
                    stringResource(R.string.messaging_selection_limit_reached, limit)
                } else {
                    stringResource(R.string.messaging_selected_count, selectedCount)
                },
                color = if (limitReached) {
                    MaterialTheme.colorScheme.error
                } else {
                    MaterialTheme.colorScheme.onSurfaceVariant
                },
                style = AppTypography.currentTypography().bodySmall
            )

            Spacer(Modifier.weight(1f))

            // Disabled when nothing is picked. Because the Text below sets its own colour, the
            // button's disabled tint does not reach it, so the dimmed 40% alpha tone is chosen by
            // hand to match the enabled flag.
            TextButton(
                onClick = onReviewSend,
                enabled = selectedCount > 0,
                contentPadding = ButtonPadding
            ) {
                Text(
                    text = stringResource(R.string.messaging_review_send),
                    color = if (selectedCount > 0) {
                        MaterialTheme.colorScheme.primary
                    } else {
                        MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.4f)
                    },
                    style = AppTypography.currentTypography().bodySmall
                )
            }
        } else {
            // A single weighted spacer pushes the select-media button to the end of the row.
            Spacer(Modifier.weight(1f))
            TextButton(
                onClick = onSelectMedia,
                contentPadding = ButtonPadding
            ) {
                Text(
                    text = stringResource(R.string.messaging_select_media),
                    style = AppTypography.currentTypography().bodySmall
                )
            }
        }
    }
}

@Composable
private fun RecentThumb(
    mediaFile: MediaFile,
    loading: Boolean,
    selectionNumber: Int?,
    selected: Boolean,
    onClick: () -> Unit,
    onLongClick: () -> Unit
) {
    // Children are drawn in order: the image at the bottom and the loading overlay last, covering
    // badge and video marker. While loading, both tap and long press are disabled, so the
    // camera-capture placeholder cannot be removed mid-capture.
    Box(
        modifier = Modifier
            .size(ThumbSize)
            .clip(RoundedCornerShape(12.dp))
            .background(MaterialTheme.colorScheme.surfaceVariant)
            .combinedClickable(
                enabled = !loading,
                onLongClick = onLongClick,
                onClick = onClick
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // Crop fills the square cell and trims whatever of a non-square image falls outside it.
        AsyncImage(
            model = mediaFile.uri,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        // Video marker
        if (mediaFile.type == MediaType2.VIDEO) {
            Icon(
                painter = painterResource(R.drawable.ic_play_video),
                contentDescription = stringResource(R.string.messaging_video),
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(6.dp)
                    .size(18.dp),
                tint = Color.White
            )
        }

        // The badge shows only for ids in selected. The number shows only when the id also appears
        // in recents; otherwise the badge is a plain translucent dark dot.
        if (selected) {
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(6.dp)
                    .size(22.dp)
                    .clip(CircleShape)
                    .background(
                        if (selectionNumber != null) {
                            MaterialTheme.colorScheme.primary
                        } else {
                            Color.Black.copy(alpha = 0.35f)
                        }
                    ),
                contentAlignment = Alignment.Center
            ) {
                if (selectionNumber != null) {
                    Text(
                        text = selectionNumber.toString(),
                        color = Color.White,
                        style = AppTypography.currentTypography().bodySmall.copy(
                            fontWeight = FontWeight.Bold
                        )
                    )
                }
            }
        }

        // Dims the whole cell and adds a spinner; this matches the disabled clicks above, since
        // both come from the same loading flag.
        if (loading) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.35f)),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.size(22.dp),
                    color = Color.White,
                    strokeWidth = 2.dp
                )
            }
        }
    }
}

@Composable
private fun AttachmentActionCircle(
    action: AttachmentAction,
    onClick: () -> Unit
) {
    // Resolved once and reused three ways: as the icon's content description, as fallback text
    // inside the circle and as the caption below.
    val label = stringResource(action.label)
    // The whole column, circle and caption together, is the tap target.
    Column(
        modifier = Modifier.clickable(onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .size(ActionCircleSize)
                .clip(CircleShape)
                .background(MaterialTheme.colorScheme.surfaceVariant),
            contentAlignment = Alignment.Center
        ) {
            val icon = action.icon
            if (icon != null) {
                Icon(
                    painter = painterResource(icon),
                    contentDescription = label,
                    modifier = Modifier.size(24.dp),
                    tint = MaterialTheme.colorScheme.onSurfaceVariant
                )
            } else {
                // With no icon, the label is drawn in bold inside the circle, so it appears twice,
                // once inside and once as the caption.
                Text(
                    text = label,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = AppTypography.currentTypography().bodySmall.copy(
                        fontWeight = FontWeight.Bold
                    )
                )
            }
        }
        Text(
            text = label,
            modifier = Modifier.padding(top = 6.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = AppTypography.currentTypography().bodySmall,
            textAlign = TextAlign.Center
        )
    }
}
