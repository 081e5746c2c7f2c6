/*
 * Builds the editor's sticker panel: a button that opens a sticker picker, one row for each placed
 * sticker, and time-window and animation controls for the selected sticker. Every value is read
 * from the view model's state flow, and every edit goes back to the model through callbacks. The
 * only local state is the flag that asks for the picker. A pick is handed to addPickedSticker,
 * which turns the chosen media into an overlay, and the panel redraws when the model emits its
 * next state.
 */
@file:JvmName("OverlayPanelKt")

package live.vync.features.editor.cinema.panels

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Animation
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import coil.compose.AsyncImage
import coil.decode.BitmapFactoryDecoder
import coil.request.ImageRequest
import com.giphy.sdk.ui.GPHContentType
import com.giphy.sdk.ui.GPHSettings
import live.social.R
import com.giphy.sdk.core.models.Media
import com.giphy.sdk.ui.themes.GPHTheme
import com.giphy.sdk.ui.views.GiphyDialogFragment
import live.vync.features.editor.VideoEditorViewModel
import live.vync.features.editor.cinema.CinemaDimens
import live.vync.features.editor.cinema.EditorColors
import live.vync.features.editor.cinema.animation.AnimationPresetPicker
import live.vync.features.editor.models.StickerOverlay

@Composable
fun OverlayPanel(model: VideoEditorViewModel) {
    // collectAsState recomposes the panel on each new state, so every value below is read from the
    // latest snapshot.
    val ui by model.state.collectAsState()
    val context = LocalContext.current
    // remember keeps the flag across recompositions only; a configuration change resets it to
    // false.
    var showGiphyDialog by remember { mutableStateOf(false) }
    // If the selected id matches no overlay in the list, selected is null and both sections under
    // it are hidden.
    val selected = ui.stickerOverlays.firstOrNull { it.id == ui.selectedStickerId }
    // Recomputed from the segments on every recomposition; it bounds the window bar and feeds the
    // remaining-time value given to the animation picker.
    val totalMs = VideoEditorViewModel.totalDurationMs(ui.segments)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = CinemaDimens.spacingLg),
        verticalArrangement = Arrangement.spacedBy(CinemaDimens.spacingMd),
        horizontalAlignment = Alignment.Start,
    ) {
        // The tap only sets the flag; the dialog is opened by the effect further down once the
        // panel recomposes.
        AddStickerButton(onClick = { showGiphyDialog = true })

        // With no stickers placed, both the label and the list are left out.
        if (ui.stickerOverlays.isNotEmpty()) {
            SectionLabel(text = stringResource(R.string.editor_panel_stickers))
            // Each row's callbacks capture that row's id, so selecting, deleting or animating
            // touches only that sticker.
            ui.stickerOverlays.forEach { s ->
                StickerOverlayRow(
                    overlay = s,
                    isSelected = s.id == ui.selectedStickerId,
                    onClick = { model.selectStickerOverlay(s.id) },
                    onDelete = { model.removeStickerOverlay(s.id) },
                    onAnimate = { model.setAnimationTarget(s.id, true) },
                )
            }
        }

        if (selected != null) {
            SectionLabel(text = stringResource(R.string.editor_overlay_window_label))
            // The begin and end callbacks bracket a drag, so the window moves as one undo step.
            OverlayWindowBar(
                selected.id,
                selected.startMs,
                selected.endMs,
                totalMs,
                { s, e -> model.transformStickerOverlay(selected.id) { it.copy(startMs = s, endMs = e) } },
                { model.beginOverlayWindowDrag() },
                { model.endOverlayWindowDrag() },
            )

            // The picker receives the sticker's current animation and remainingTime of its window.
            // Choosing a preset passes it to setOverlayAnimation; clearing passes null; the last
            // two callbacks start and stop the preview.
            SectionLabel(text = stringResource(R.string.editor_panel_animation))
            AnimationPresetPicker(
                selected.overlayAnimation,
                remainingTime(selected.startMs, selected.endMs, totalMs),
                { animation -> model.setOverlayAnimation(selected.id, true, animation) },
                { model.setOverlayAnimation(selected.id, true, null) },
                { model.startAnimationPreview() },
                { model.stopAnimationPreview() },
            )
        }
    }

    if (showGiphyDialog) {
        // The picker needs a FragmentActivity. If the context is not one, the cast gives null, no
        // dialog opens, and the flag is still cleared.
        val fragmentManager = context as? FragmentActivity
        // Shows the sticker picker once, then clears the request flag.
        LaunchedEffect(Unit) {
            fragmentManager?.let { act ->
                val fm = act.supportFragmentManager
                // Restricts the picker to stickers and uses the dark theme.
                val dialog = GiphyDialogFragment.newInstance(
                    GPHSettings(theme = GPHTheme.Dark, mediaTypeConfig = arrayOf(GPHContentType.sticker))
                )
                // The listener is attached before show, so it is in place as soon as the dialog
                // appears.
                dialog.gifSelectionListener = object : GiphyDialogFragment.GifSelectionCallback {
                    override fun onMediaSelected(media: Media) {
                        // The overlay is added first, then the dialog is closed.
                        addPickedSticker(model, media)
                        dialog.dismiss()
                    }

                    // Cancelling adds nothing and leaves the panel unchanged.
                    override fun onCancelled() = Unit
                }
                // This tag identifies the dialog inside the fragment manager.
                dialog.show(fm, "giphy_editor_cinema")
            }
            // Clearing the flag removes this branch from composition, so the next tap brings it
            // back and the Unit-keyed effect runs again. Without the reset, a second tap would not
            // open the picker.
            showGiphyDialog = false
        }
    }
}

/**
 * A full-width, 48 dp accent button. Clip comes before clickable, so the press ripple stays inside
 * the rounded corners. The icon has no content description because the text beside it labels the
 * button.
 */
@Composable
private fun AddStickerButton(onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .clip(RoundedCornerShape(CinemaDimens.spacingMd))
            .background(EditorColors.accent)
            .clickable(onClick = onClick),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            imageVector = Icons.Default.Add,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = Color.White,
        )
        Spacer(Modifier.size(CinemaDimens.spacingXs))
        Text(
            text = stringResource(R.string.editor_panel_add_sticker),
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }
}

@Composable
private fun SectionLabel(text: String) {
    // Small caption in the secondary colour, padded above and below, placed before each section.
    Text(
        text = text,
        modifier = Modifier.padding(vertical = CinemaDimens.spacingXs),
        color = EditorColors.textSecondary,
        fontSize = 13.sp,
        fontWeight = FontWeight.Medium,
    )
}

/**
 * Selection shows in three ways: a 1 dp accent border (0 dp and transparent otherwise), an accent
 * title colour and a semibold weight. Tapping the row selects it without a ripple, because
 * indication is null and the interaction source is remembered.
 */
@Composable
private fun StickerOverlayRow(
    overlay: StickerOverlay,
    isSelected: Boolean,
    onClick: () -> Unit,
    onDelete: () -> Unit,
    onAnimate: () -> Unit,
) {
    val rowShape = RoundedCornerShape(CinemaDimens.spacingSm)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .clip(rowShape)
            .background(EditorColors.surface)
            .border(
                width = if (isSelected) 1.dp else 0.dp,
                color = if (isSelected) EditorColors.accent else Color.Transparent,
                shape = rowShape,
            )
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick,
            )
            .padding(horizontal = CinemaDimens.spacingMd),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives this group the width left over after the two icons, so the icons stay
        // at the row's end.
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.spacedBy(CinemaDimens.spacingSm),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // BitmapFactoryDecoder yields a still bitmap, so an animated sticker shows as a static
            // thumbnail at 36 dp.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(overlay.mediaUrl)
                    .decoderFactory(BitmapFactoryDecoder.Factory())
                    .crossfade(true)
                    .build(),
                contentDescription = "Sticker thumbnail",
                modifier = Modifier.size(36.dp).clip(RoundedCornerShape(CinemaDimens.spacingXs)),
            )
            // Every row shows the same label text, so the thumbnail is what tells rows apart.
            Text(
                text = stringResource(R.string.editor_tab_sticker),
                color = if (isSelected) EditorColors.accent else EditorColors.textPrimary,
                fontSize = 14.sp,
                fontWeight = if (isSelected) FontWeight.SemiBold else FontWeight.Normal,
                maxLines = 1,
            )
        }
        // Opens the sticker's keyframe studio.
        Icon(
            imageVector = Icons.Default.Animation,
            contentDescription = stringResource(R.string.editor_keyframe_studio_open),
            modifier = Modifier.padding(end = CinemaDimens.spacingMd).size(20.dp).clickable(onClick = onAnimate),
            tint = EditorColors.textSecondary,
        )
        // Delete runs at once with no confirmation and no ripple; the animate icon above keeps the
        // default click indication.
        Icon(
            imageVector = Icons.Default.Delete,
            contentDescription = "Delete sticker",
            modifier = Modifier.size(20.dp).clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onDelete,
            ),
            tint = EditorColors.textSecondary,
        )
    }
}

/**
 * Adds the picked sticker in the middle of the frame, selected, as one undo step. Its URL is the
 * original rendition's, else the fixed-height one's; its size is the original's, else 0. Without
 * a URL nothing is added.
 */
internal fun addPickedSticker(model: VideoEditorViewModel, media: Media) {
    val original = media.images.original
    // The Elvis chain returns early when neither rendition has a URL. For example, if original is
    // null and fixedHeight has a URL, that URL is used and the size falls to 0 by 0, because the
    // size below is read only from original.
    val url = original?.gifUrl ?: media.images.fixedHeight?.gifUrl ?: return
    // The new overlay is handed to the model, which owns selection and undo; this function only
    // builds it.
    model.addStickerOverlay(
        StickerOverlay(mediaUrl = url, x = 0.5f, y = 0.5f, width = original?.width ?: 0, height = original?.height ?: 0)
    )
}
