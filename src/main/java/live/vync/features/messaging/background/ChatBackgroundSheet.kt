/*
 * Shows a bottom sheet for choosing one conversation's chat background and writes each choice to a
 * store keyed by conversation id. ChatBackgroundSheet reads the store and the current background,
 * then lays out a row of two tiles (default and photo) and a row of round colour swatches. Tapping
 * the default tile or a swatch starts a coroutine that calls store.set. The photo tile first opens
 * the system document picker and passes the returned uri to store.usePhoto. Which option looks
 * selected is worked out from the value rememberChatBackground returns, with no selection state
 * kept here.
 */
package live.vync.features.messaging.background

import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import coil.compose.AsyncImage
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import live.social.R
import live.vync.core.theme.AppTypography
import live.vync.features.home.components.bottomsheets.BottomSheetWrapper

/**
 * Bottom sheet for picking a chat's background: the default one, a photo
 * from the device, one of the built-in artworks, or a plain color.
 */
@Composable
internal fun ChatBackgroundSheet(
    conversationId: String,
    onDismiss: () -> Unit,
) {
    val store = rememberChatBackgroundStore()
    val current = rememberChatBackground(conversationId)
    // This scope belongs to the composition, so writes that are still running are cancelled if the
    // sheet leaves the screen first.
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // Decides which of each preset's two colours, dark or light, the swatches show.
    val isDark = chatThemeIsDark()
    // OpenDocument returns a null uri when the user backs out without picking a file, so a
    // cancelled pick changes nothing.
    val pickPhoto =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.OpenDocument(),
            onResult = { uri ->
                if (uri != null) {
                    scope.launch {
                        // usePhoto reports success as a Boolean. Only a false result shows the
                        // failure toast, using the context captured when the sheet was composed.
                        val applied = store.usePhoto(conversationId, uri)
                        if (!applied) {
                            Toast
                                .makeText(
                                    context,
                                    R.string.chat_background_photo_failed,
                                    Toast.LENGTH_SHORT,
                                ).show()
                        }
                    }
                }
            },
        )

    // The column scrolls so both rows stay reachable on short screens. navigationBarsPadding keeps
    // the last row clear of the system navigation bar.
    BottomSheetWrapper(onDismiss = onDismiss) {
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .navigationBarsPadding()
                    .padding(bottom = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(R.string.chat_background_title),
                color = MaterialTheme.colorScheme.onSurface,
                style = AppTypography.currentTypography().titleMedium,
                modifier = Modifier.padding(horizontal = 20.dp),
            )
            Text(
                text = stringResource(R.string.chat_background_note),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = AppTypography.currentTypography().bodySmall,
                modifier = Modifier.padding(start = 20.dp, end = 20.dp, top = 4.dp, bottom = 16.dp),
            )

            LazyRow(
                contentPadding = PaddingValues(horizontal = 20.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                // Selected only when no background is set (the theme's own).
                item {
                    // The same label is both the visible caption and the text Tile reads out for
                    // accessibility.
                    val label = stringResource(R.string.chat_background_default)
                    // Choosing this tile writes null to the store, which clears the background
                    // rather than storing a theme colour.
                    Tile(
                        label = label,
                        selected = current == null,
                        onClick = { scope.choose(conversationId, null, store) },
                    ) {
                        Box(
                            modifier =
                                Modifier
                                    .fillMaxSize()
                                    .background(MaterialTheme.colorScheme.background),
                            contentAlignment = Alignment.TopStart,
                        ) {
                            TileCaption(label)
                        }
                    }
                }
                item {
                    val label = stringResource(R.string.chat_background_choose_photo)
                    // This is a safe cast, so any background that is not a Photo gives null, which
                    // unselects the tile and shows the icon instead of a preview.
                    val photo = current as? Photo
                    Tile(
                        label = label,
                        selected = photo != null,
                        onClick = { pickPhoto.launch(arrayOf("image/*")) },
                    ) {
                        Box(
                            modifier =
                                Modifier
                                    .fillMaxSize()
                                    .background(MaterialTheme.colorScheme.surfaceVariant),
                            contentAlignment = Alignment.TopStart,
                        ) {
                            if (photo != null) {
                                // The preview is read from a file named by the stored photo inside
                                // store.backgroundDir. While it shows, the caption is left out.
                                AsyncImage(
                                    model = File(store.backgroundDir, photo.fileName),
                                    contentDescription = null,
                                    contentScale = ContentScale.Crop,
                                    modifier = Modifier.fillMaxSize(),
                                )
                            } else {
                                Icon(
                                    painter = painterResource(R.drawable.ic_photo_stack),
                                    contentDescription = null,
                                    tint = MaterialTheme.colorScheme.onSurfaceVariant,
                                    modifier = Modifier.size(26.dp).align(Alignment.Center),
                                )
                                TileCaption(label)
                            }
                        }
                    }
                }
            }

            SectionLabel(stringResource(R.string.chat_background_section_colors))
            LazyRow(
                contentPadding = PaddingValues(horizontal = 20.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // Presets are keyed by id, so every id in presets must be unique; LazyRow rejects
                // duplicate keys. The same id also builds the Solid value that is stored.
                items(presets, key = { it.id }) { preset ->
                    val color = Solid(preset.id)
                    // A swatch counts as selected when the current background equals a Solid built
                    // from the same id, so this relies on how Solid compares for equality.
                    val isSelected = current == color
                    // The 48dp size minus 4dp of padding on each side leaves a 40dp circle.
                    // Clipping before the background makes the fill round, and the ring and the
                    // outline are drawn on that same circle.
                    Box(
                        modifier =
                            Modifier
                                .size(ColorSwatchSize)
                                .padding(4.dp)
                                .clip(CircleShape)
                                .background(if (isDark) preset.dark else preset.light)
                                .selectedRing(isSelected, CircleShape)
                                .border(1.dp, MaterialTheme.colorScheme.outlineVariant, CircleShape)
                                .clickable(
                                    onClickLabel = stringResource(R.string.chat_background_choose_option),
                                    role = Role.RadioButton,
                                    onClick = { scope.choose(conversationId, color, store) },
                                ).semantics {
                                    // The description reads out the raw preset id and then the
                                    // state, for example the id followed by ", selected".
                                    contentDescription = "${preset.id}, ${if (isSelected) "selected" else "tap to select"}"
                                    selected = isSelected
                                },
                    )
                }
            }
            // Adds a small gap below the swatch row before the column's 20dp bottom padding.
            Spacer(Modifier.height(4.dp))
        }
    }
}

@Composable
private fun BoxScope.TileCaption(text: String) {
    // The caption is pinned to the bottom centre of the tile and cut to two lines, so long
    // translations cannot spill over the tile's artwork.
    Text(
        text = text,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = AppTypography.currentTypography().labelSmall,
        textAlign = TextAlign.Center,
        maxLines = 2,
        modifier =
            Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .padding(horizontal = 6.dp, vertical = 10.dp),
    )
}

@Composable
private fun SectionLabel(text: String) {
    // Uses the same 20dp side inset as the title and the rows, so everything lines up on one left
    // edge.
    Text(
        text = text,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = AppTypography.currentTypography().labelLarge,
        modifier = Modifier.padding(start = 20.dp, top = 20.dp, end = 20.dp, bottom = 10.dp),
    )
}

@Composable
private fun Tile(
    label: String,
    selected: Boolean,
    onClick: () -> Unit,
    content: @Composable () -> Unit,
) {
    // The outer box is 92 by 140dp (84+8 by 132+8). After the 4dp padding, the visible tile is 84
    // by 132dp with 14dp corners. The ring uses 18dp corners (14+4) so its curve runs parallel to
    // the tile's corners.
    Box(
        contentAlignment = Alignment.TopStart,
        modifier =
            Modifier
                .size(TileMinSize + 8.dp, TileHeight + 8.dp)
                // The ring goes around the whole tile, outside the 4dp inset.
                .selectedRing(selected, RoundedCornerShape(18.dp))
                .padding(4.dp)
                .clip(TileShape)
                .border(1.dp, MaterialTheme.colorScheme.outlineVariant, TileShape)
                .clickable(
                    role = Role.RadioButton,
                    onClick = onClick,
                ).semantics {
                    // Gives the whole tile a single label plus its state, so screen readers
                    // announce it as one radio option.
                    contentDescription = "$label, ${if (selected) "selected" else "tap to select"}"
                    // The qualifier is needed because the parameter named selected hides the
                    // semantics property of the same name.
                    this.selected = selected
                },
    ) {
        // The content is drawn inside the clipped area, so photos and fills are cut to the tile's
        // rounded corners.
        content()
    }
}

/** Selection ring drawn as a 2dp border; transparent when not selected. */
@Composable
private fun Modifier.selectedRing(
    selected: Boolean,
    shape: Shape,
): Modifier =
    border(
        width = 2.dp,
        color = if (selected) MaterialTheme.colorScheme.primary else Color.Transparent,
        shape = shape,
    )

/**
 * Tile uses this as the visible tile's fixed width, with 4dp added on each side for the ring.
 */
private val TileMinSize = 84.dp
private val TileHeight = 132.dp
private val TileShape = RoundedCornerShape(14.dp)
/**
 * Includes the 4dp padding on each side, so the visible circle is 40dp across.
 */
private val ColorSwatchSize = 48.dp

/**
 * Writes a choice without waiting for it to finish. Each tap starts its own coroutine, so quick
 * taps can overlap, and the order in which they finish depends on store.set.
 */
private fun CoroutineScope.choose(
    conversationId: String,
    choice: ChatBackground?,
    store: ChatBackgroundStore,
) {
    // The launch runs in the composition's scope, so a write that has not finished is cancelled if
    // the sheet is dismissed.
    launch {
        store.set(conversationId, choice)
    }
}
