/*
 * Draws a fixed-height tray with a tab row over either a sticker pane or a GIF pane. Tab state and
 * sticker kind are hoisted: the tray only reports changes through onStateChange and
 * onKindSelected, so the caller must pass the new values back before the selection moves. The
 * sticker pane lists every StickerPicker kind and the stickers of the chosen one, handing a tapped
 * sticker string to the caller. The GIF pane keeps its own query and content state, debounces
 * typing into a GIPHY content request, pushes it into one GiphyGridView and reports the chosen
 * GIF's URL.
 */
package live.vync.features.messaging.components.organisms

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.giphy.sdk.core.models.Media
import com.giphy.sdk.ui.pagination.GPHContent
import com.giphy.sdk.ui.views.GPHGridCallback
import com.giphy.sdk.ui.views.GiphyGridView
import kotlinx.coroutines.delay
import live.social.R
import live.vync.core.theme.AppTypography
import live.vync.features.messaging.stickers.StickerPicker

/**
 * Tray contents: a Stickers | GIF tab bar over the sticker and GIF pickers.
 *
 * The Stickers tab is only offered when [showStickersTab] is true; otherwise the
 * GIF pane is always shown. GIFs are listed by a GIPHY grid view hosted in `AndroidView`.
 */
@Composable
internal fun ChatStickerGifTray(
    showStickersTab: Boolean,
    state: ChatStickerTrayState,
    onStateChange: (ChatStickerTrayState) -> Unit,
    kind: StickerPicker,
    onKindSelected: (StickerPicker) -> Unit,
    onStickerSelected: (String) -> Unit,
    onGifSelected: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The fixed height gives the lazy grid and the GIF view a bounded space below the tab row.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .height(TrayHeight)
            .background(MaterialTheme.colorScheme.background),
    ) {
        TabRow(state, onStateChange, showStickersTab)
        // A stale STICKERS state is still drawn as GIF when the tab is hidden; for example,
        // showStickersTab false with state STICKERS shows the GIF pane.
        val effective = if (showStickersTab) state else ChatStickerTrayState.GIF
        when (effective) {
            ChatStickerTrayState.STICKERS ->
                StickerPane(kind, onKindSelected, onStickerSelected)
            ChatStickerTrayState.GIF -> GifPane(onGifSelected)
        }
    }
}

@Composable
private fun TabRow(
    state: ChatStickerTrayState,
    onStateChange: (ChatStickerTrayState) -> Unit,
    showStickersTab: Boolean,
) {
    Row(modifier = Modifier.fillMaxWidth()) {
        // With the stickers tab hidden, the GIF label's weight of 1f takes the whole row; with
        // both labels shown, each gets half.
        if (showStickersTab) {
            TabLabel(
                text = stringResource(R.string.messaging_tab_stickers),
                selected = state == ChatStickerTrayState.STICKERS,
                onClick = { onStateChange(ChatStickerTrayState.STICKERS) },
                modifier = Modifier.weight(1f),
            )
        }
        // Tapping a label only reports the target state, and the highlight follows once the caller
        // passes that state back in.
        TabLabel(
            text = stringResource(R.string.gif),
            selected = state == ChatStickerTrayState.GIF,
            onClick = { onStateChange(ChatStickerTrayState.GIF) },
            modifier = Modifier.weight(1f),
        )
    }
}

@Composable
private fun TabLabel(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The same colour is used for the label text and its underline, so both switch together.
    val color = if (selected) MaterialTheme.colorScheme.primary
    else MaterialTheme.colorScheme.onSurfaceVariant
    Column(
        modifier = modifier.clickable(onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = text,
            style = AppTypography.currentTypography().bodyMedium.copy(
                fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
            ),
            color = color,
            modifier = Modifier.padding(vertical = 10.dp),
        )
        // The underline is always laid out at 2dp and is only transparent when unselected, so the
        // labels keep the same height whichever tab is active.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(2.dp)
                .background(if (selected) color else Color.Transparent),
        )
    }
}

@Composable
private fun StickerPane(
    kind: StickerPicker,
    onKindSelected: (StickerPicker) -> Unit,
    onStickerSelected: (String) -> Unit,
) {
    Column {
        // Kind selector.
        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            contentPadding = PaddingValues(horizontal = 12.dp, vertical = 8.dp),
        ) {
            // The kinds appear in declaration order, labelled by their constant names as they
            // stand, and the one equal to kind is highlighted.
            items(StickerPicker.entries) { entry ->
                Text(
                    text = entry.name,
                    color = if (entry == kind) MaterialTheme.colorScheme.primary
                    else MaterialTheme.colorScheme.onSurfaceVariant,
                    modifier = Modifier.clickable { onKindSelected(entry) },
                )
            }
        }
        // Sticker grid for the selected kind.
        LazyVerticalGrid(
            columns = GridCells.Adaptive(56.dp),
            contentPadding = PaddingValues(horizontal = 12.dp, vertical = 4.dp),
        ) {
            // Each sticker is a string shown as text and passed unchanged to onStickerSelected.
            items(kind.stickers) { sticker ->
                Text(
                    text = sticker,
                    modifier = Modifier.clickable { onStickerSelected(sticker) },
                )
            }
        }
    }
}

@Composable
private fun GifPane(onGifSelected: (String) -> Unit) {
    // Query and content are remembered inside this pane, so both reset when the pane leaves
    // composition, such as after switching to Stickers and back.
    var query by remember { mutableStateOf("") }
    var content by remember { mutableStateOf(GPHContent.trendingGifs) }
    // The grid view is made once, so its callback reads the handler of the latest composition.
    val currentOnGifSelected by rememberUpdatedState(onGifSelected)

    // Debounced search: re-query 300 ms after the last change, trending GIFs for a blank query.
    LaunchedEffect(query) {
        // Because the effect is keyed on query, each change cancels the pending delay and starts a
        // new one; typing "c", "ca", "cat" less than 300 ms apart yields a single
        // searchQuery("cat"). A whitespace-only query counts as blank and shows trending.
        delay(300)
        content = if (query.isBlank()) GPHContent.trendingGifs else GPHContent.searchQuery(query)
    }

    Column(modifier = Modifier.fillMaxWidth()) {
        // The field shows each keystroke at once, while the grid content lags behind by the
        // debounce.
        GifSearchField(query, onValueChange = { query = it })
        // The factory builds the grid view once, and update runs on first composition and on every
        // later change of content, so each debounced request replaces the grid's content.
        AndroidView(
            modifier = Modifier.fillMaxWidth(),
            factory = { context ->
                GiphyGridView(context).apply {
                    callback = object : GPHGridCallback {
                        // The result count is not used.
                        override fun contentDidUpdate(resultCount: Int) {}

                        override fun didSelectMedia(media: Media) {
                            // The GIF's URL is passed on, the fixed-height rendition before the
                            // original; a media with neither is not passed on.
                            val url = media.images.fixedHeight?.gifUrl ?: media.images.original?.gifUrl
                            // A null URL means neither rendition exists, so the selection is
                            // dropped without notifying the caller.
                            if (url != null) currentOnGifSelected(url)
                        }
                    }
                }
            },
            update = { view -> view.content = content },
        )
    }
}

@Composable
private fun GifSearchField(value: String, onValueChange: (String) -> Unit) {
    // The first padding is the outer margin around the pill; the padding after the background is
    // the inner space around the text.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 6.dp)
            .clip(RoundedCornerShape(18.dp))
            .background(MaterialTheme.colorScheme.surfaceVariant)
            .padding(horizontal = 14.dp, vertical = 8.dp),
        contentAlignment = Alignment.CenterStart,
    ) {
        // The placeholder sits under the text field in the same Box and is drawn only while the
        // value is empty, so it disappears with the first character.
        if (value.isEmpty()) {
            Text(
                text = stringResource(R.string.messaging_search_gifs),
                style = AppTypography.currentTypography().bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
        // singleLine keeps the query on one line instead of letting the field grow.
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            singleLine = true,
            textStyle = AppTypography.currentTypography().bodySmall.copy(
                color = MaterialTheme.colorScheme.onSurface,
            ),
            cursorBrush = SolidColor(MaterialTheme.colorScheme.primary),
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

/** Fixed height of the tray. */
private val TrayHeight = 280.dp
