/*
 * Shows a conversation's shared media, documents and links as three tabs, each driven by paged
 * stream state in the injected SharedContentViewModel's uiState. The media and document tabs both
 * page through model.loadFiles and read uiState.files, so loading more in either advances the
 * stream behind both lists; the links tab uses loadLinks and uiState.linksStream. Each tab first
 * chooses a spinner, retry, automatic load or empty placeholder from its stream state, then
 * renders a lazy list that requests the next page once its last item is on screen. Tapped images
 * or videos open a fullscreen viewer layered over the whole screen.
 */
package live.vync.features.messaging.shared

import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import kotlinx.coroutines.launch
import live.social.R
import live.vync.core.media.components.UnifiedMediaThumbnail
import live.vync.core.theme.AppTypography
import live.vync.core.theme.LocalThemeColor
import live.vync.features.home.screens.ImageViewerScreen
import live.vync.features.messaging.documents.DocumentTile
import live.vync.features.messaging.screens.FullscreenVideoPlayerScreen
import live.vync.features.messaging.screens.formatDuration

/**
 * Entry composable for one conversation: link and document taps go back to the caller, while image
 * and video taps are handled here with an overlay. Selected tab and open overlay live in remember,
 * so they reset when the screen leaves composition.
 */
@Composable
internal fun SharedContentScreen(
     conversationId: String,
     onBack: () -> Unit,
     onLinkClick: (String) -> Unit,
     onDocumentClick: (url: String, name: String, mimeType: String, sizeBytes: Long?) -> Unit,
     model: SharedContentViewModel = hiltViewModel()
) {
    // collectAsStateWithLifecycle pauses collection while the lifecycle is below STARTED and shows
    // the latest state when it resumes.
    val uiState by model.uiState.collectAsStateWithLifecycle()
    // Media is shown first; switching tabs only changes which tab composable runs, and all of them
    // read the same uiState.
    var selectedTab by remember { mutableStateOf(SharedContentType.Media) }

    // Kick off initial loads (files & links) once per conversation
    LaunchedEffect(conversationId) {
        // Keyed on conversationId, so both streams are requested again, with the same true flag
        // the retry buttons pass, whenever the conversation changes.
        model.loadFiles(conversationId, true)
        model.loadLinks(conversationId, true)
    }

    // Overlays
    var fullscreen by remember { mutableStateOf<SharedContentEvent?>(null) }
    // Read by video URL to give the player a preferred aspect ratio; a URL with no entry yields
    // null.
    val documentSizes = remember { mutableStateMapOf<String, Float>() }

    val context = LocalContext.current
    // Scope tied to this composable, used to open the share chooser from the player's onShare
    // callback.
    val scope = rememberCoroutineScope()

    // A Box stacks its children in order, so the fullscreen overlay declared after the Column
    // draws on top of the tabs.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // Only the Column takes statusBarsPadding; the overlay sits outside it and so covers the
        // full screen.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
                .statusBarsPadding()
        ) {
            // Top bar (simple, theme-aware)
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // Circular back button; clip comes before background and clickable so both the
                // fill and the touch ripple follow the circle.
                Box(
                    modifier = Modifier
                        .size(40.dp)
                        .clip(CircleShape)
                        .background(MaterialTheme.colorScheme.surfaceVariant)
                        .clickable { onBack() },
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_back),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurface)
                    )
                }
                Text(
                    text = stringResource(R.string.shared_title),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = AppTypography.currentTypography().titleMedium.copy(
                        fontWeight = FontWeight.SemiBold
                    )
                )
            }

            // Tabs
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Each chip compares its own type with selectedTab, so exactly one chip is
                // highlighted at a time.
                TabChip(
                    label = stringResource(R.string.shared_tab_media),
                    selected = selectedTab == SharedContentType.Media,
                    onClick = { selectedTab = SharedContentType.Media }
                )
                TabChip(
                    label = stringResource(R.string.shared_tab_docs),
                    selected = selectedTab == SharedContentType.Docs,
                    onClick = { selectedTab = SharedContentType.Docs }
                )
                TabChip(
                    label = stringResource(R.string.shared_tab_links),
                    selected = selectedTab == SharedContentType.Links,
                    onClick = { selectedTab = SharedContentType.Links }
                )
            }

            // Content
            val bottomInset = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()

            // Only the selected tab is composed; the others leave composition, so scroll state
            // remembered inside a tab is lost when switching away.
            when (selectedTab) {
                // onInitialLoad passes false to page onward, while onRetry passes true, the same
                // flag the first load uses.
                SharedContentType.Media -> MediaTab(
                    uiState = uiState,
                    bottomInset = bottomInset,
                    onInitialLoad = { model.loadFiles(conversationId, false) },
                    onRetry = { model.loadFiles(conversationId, true) },
                    onMediaClick = { item ->
                        fullscreen = if (item.isVideo) {
                            // Videos open alone in the player rather than inside the image pager.
                            Video(item.url)
                        } else {
                            // The viewer pages only through images, so videos are dropped and the
                            // index is found in that filtered list: for media [image A, video B,
                            // image C], tapping C gives urls [A, C] and index 1.
                            val images = uiState.media.filterNot { it.isVideo }.map { it.url }
                            // indexOf gives the first match when a URL repeats and -1 when it is
                            // missing; coerceAtLeast turns -1 into 0 so the viewer opens at the
                            // first image.
                            Pictures(ArrayList(images), images.indexOf(item.url).coerceAtLeast(0))
                        }
                    }
                )
                SharedContentType.Docs -> DocumentsTab(
                    uiState = uiState,
                    bottomInset = bottomInset,
                    onInitialLoad = { model.loadFiles(conversationId, false) },
                    onRetry = { model.loadFiles(conversationId, true) },
                    onDocumentClick = onDocumentClick
                )
                SharedContentType.Links -> LinksTab(
                    uiState = uiState,
                    bottomInset = bottomInset,
                    onInitialLoad = { model.loadLinks(conversationId, false) },
                    onRetry = { model.loadLinks(conversationId, true) },
                    onLinkClick = onLinkClick
                )
            }
        }

        // Fullscreen viewer for images / videos
        when (val item = fullscreen) {
            // With no overlay open nothing extra is drawn; closing either viewer sets fullscreen
            // back to null.
            null -> Unit
            is Pictures -> ImageViewerScreen(
                images = item.urls,
                initialIndex = item.index,
                onClose = { fullscreen = null },
            )
            is Video -> FullscreenVideoPlayerScreen(
                videoUrl = item.url,
                preferredAspect = documentSizes[item.url],
                onClose = { fullscreen = null },
                onShare = { url ->
                    scope.launch {
                        // Shares the video URL as plain text through the system share sheet.
                        val send = Intent(Intent.ACTION_SEND)
                            .setType("text/plain")
                            .putExtra(Intent.EXTRA_TEXT, url)
                        // The context need not be an Activity, and starting an activity from a
                        // non-Activity context requires FLAG_ACTIVITY_NEW_TASK, so the flag goes
                        // on the chooser intent.
                        context.startActivity(
                            Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        )
                    }
                }
            )
        }
    }
}

/**
 * Grid of images and videos, three square cells per row, that pages the shared files stream as the
 * user scrolls.
 */
@Composable
private fun MediaTab(
    uiState: UiState,
    bottomInset: Dp,
    onInitialLoad: () -> Unit,
    onRetry: () -> Unit,
    onMediaClick: (Attachment) -> Unit
) {
    // uiState.media is what the grid shows; uiState.files is the paging state it shares with the
    // documents tab.
    val items = uiState.media
    val stream = uiState.files
    val error = stream.error

    // Branch order matters: an active load wins, then an error on an empty list, then an automatic
    // first load, then the empty message. Each branch returns, so the grid is composed only when
    // none applies, including when an error arrives after items are already loaded.
    when {
        // While isLoading is set and the end is not reached, the spinner replaces the whole tab
        // even if items are already loaded.
        stream.isLoading && !stream.endReached -> {
            Spinner()
            return
        }
        // An error takes over the tab only when nothing is loaded; with items present the grid
        // stays and the error is not shown.
        error != null && items.isEmpty() -> {
            StreamFailure(error, onRetry)
            return
        }
        items.isEmpty() && stream.canLoadMore() -> {
            // Keying on the cursor makes the effect run again whenever the cursor changes, so a
            // page that adds no media but returns a new cursor triggers another load at once.
            LaunchedEffect(stream.cursor) { onInitialLoad() }
            Spinner()
            return
        }
        // Reached only after a page has loaded with no further cursor, so the empty message never
        // shows before the first response.
        items.isEmpty() && stream.endReached -> {
            EmptyTab(stringResource(R.string.shared_empty_media))
            return
        }
    }

    val gridState = rememberLazyGridState()
    // rememberUpdatedState lets the derivedStateOf below, created once per grid state, read the
    // current item count rather than the count at creation.
    val itemCount by rememberUpdatedState(items.size)
    // True once the last loaded item is on screen
    val shouldLoadMore by remember(gridState) {
        // derivedStateOf recomputes when the visible items or the count change but notifies
        // readers only when the Boolean result flips, limiting recompositions while scrolling.
        derivedStateOf {
            // -1 when nothing is laid out, so an empty layout never counts as reaching the end.
            val lastVisible = gridState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
            // With 30 items, a last visible index of 29 gives true and 26 gives false.
            lastVisible >= itemCount - 1
        }
    }
    // Keyed on both values, the effect re-runs when either flips: if a page adds no media,
    // shouldLoadMore stays true, and once canLoadMore turns true again the next page is requested
    // without further scrolling.
    LaunchedEffect(shouldLoadMore, stream.canLoadMore()) {
        if (shouldLoadMore && stream.canLoadMore()) onInitialLoad()
    }

    // The bottom padding adds the navigation bar inset so the last row clears the system bar.
    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        modifier = Modifier.fillMaxSize(),
        state = gridState,
        contentPadding = PaddingValues(
            start = 12.dp,
            end = 12.dp,
            bottom = 24.dp + bottomInset
        ),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // Compose requires keys to be unique within a lazy grid, so each URL must appear once in
        // uiState.media; the key also keeps a cell's state with its item as pages are added.
        items(
            items = items,
            key = { it.url }
        ) { item ->
            val modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f)
                .clip(RoundedCornerShape(6.dp))
                .background(MaterialTheme.colorScheme.surfaceVariant)
                .clickable { onMediaClick(item) }

            // Videos get a UnifiedMediaThumbnail with a play icon, cropped to fill the square
            // cell.
            if (item.isVideo) {
                UnifiedMediaThumbnail(
                    url = item.url,
                    modifier = modifier,
                    isVideo = true,
                    contentScale = ContentScale.Crop,
                    showPlayIconForVideo = true
                )
            } else {
                // Images are loaded from their URL by Coil and cropped to fill the square cell.
                AsyncImage(
                    model = item.url,
                    contentDescription = null,
                    modifier = modifier,
                    contentScale = ContentScale.Crop
                )
            }
        }
    }
}

/**
 * Vertical list of uiState.documents from the shared files stream; audio files play inline, other
 * documents open through onDocumentClick.
 */
@Composable
private fun DocumentsTab(
    uiState: UiState,
    bottomInset: Dp,
    onInitialLoad: () -> Unit,
    onRetry: () -> Unit,
    onDocumentClick: (url: String, name: String, mimeType: String, sizeBytes: Long?) -> Unit
){
    // Same placeholder order as MediaTab over the same files stream, so a load started from either
    // tab shows the spinner in both.
    val items = uiState.documents
    val stream = uiState.files
    val error = stream.error

    when {
        stream.isLoading && !stream.endReached -> {
            Spinner()
            return
        }
        error != null && items.isEmpty() -> {
            StreamFailure(error, onRetry)
            return
        }
        items.isEmpty() && stream.canLoadMore() -> {
            LaunchedEffect(stream.cursor) { onInitialLoad() }
            Spinner()
            return
        }
        items.isEmpty() && stream.endReached -> {
            EmptyTab(stringResource(R.string.shared_empty_docs))
            return
        }
    }

    val listState = rememberLazyListState()

    // Load the next page once the last document scrolls into view
    LaunchedEffect(listState, items.size, stream.canLoadMore()) {
        // snapshotFlow emits the last visible index when it changes, starting with its current
        // value. The effect restarts whenever the item count or canLoadMore changes, which keeps
        // the captured stream and uiState current, and a restarted flow checks the current
        // position at once, so a still-visible last row pages again without scrolling.
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1 }
            .collect { lastVisible ->
                if (stream.canLoadMore() && lastVisible >= uiState.documents.lastIndex) onInitialLoad()
            }
    }

    LazyColumn(
        modifier = Modifier
            .fillMaxSize(),
        state = listState,
        contentPadding = PaddingValues(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 24.dp + bottomInset),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // No key is given, so rows are identified by position in the list.
        items(items) { document ->
            val shape = RoundedCornerShape(12.dp)
            // Audio rows play inline through AudioAttachmentRow and never call onDocumentClick.
            if (document.isAudio) {
                AudioAttachmentRow(
                    url = document.url,
                    title = document.name,
                    sizeBytes = document.sizeBytes,
                    shape = shape
                )
            } else {
                // The document's tile (its kind, or a PDF's first page) leads the row.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(shape)
                        .background(MaterialTheme.colorScheme.background)
                        .border(1.dp, LocalThemeColor.current, shape)
                        .clickable {
                            // name and mimeType arrive as empty strings when the attachment has
                            // none; sizeBytes stays null when the size is unknown.
                            onDocumentClick(document.url, document.name, document.mimeType, document.sizeBytes)
                        }
                        .padding(14.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The tile receives the raw displayName and entry.mimeType, not the
                    // empty-string fallbacks passed to onDocumentClick.
                    DocumentTile(document.url, document.displayName, document.entry.mimeType)
                    Column(modifier = Modifier.weight(1f)) {
                        Text(
                            text = document.name,
                            color = MaterialTheme.colorScheme.onSurface,
                            style = AppTypography.currentTypography().bodyMedium,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                        // A missing size leaves an empty second line rather than removing the
                        // Text.
                        Text(
                            text = document.sizeBytes?.let { formatFileSize(it) } ?: "",
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = AppTypography.currentTypography().bodySmall
                        )
                    }
                }
            }
        }
    }
}

/**
 * Links tab, paged from uiState.linksStream through loadLinks, with the same placeholder order and
 * scroll-triggered paging as the documents list.
 */
@Composable
private fun LinksTab(
    uiState: UiState,
    bottomInset: Dp,
    onInitialLoad: () -> Unit,
    onRetry: () -> Unit,
    onLinkClick: (String) -> Unit
) {
    // This tab's placeholders read only linksStream, not files.
    val links = uiState.linksStream
    val items = uiState.links
    val error = links.error

    when {
        links.isLoading && !links.endReached -> {
            Spinner()
            return
        }
        error != null && items.isEmpty() -> {
            StreamFailure(error, onRetry)
            return
        }
        items.isEmpty() && links.canLoadMore() -> {
            LaunchedEffect(links.cursor) { onInitialLoad() }
            Spinner()
            return
        }
        items.isEmpty() && links.endReached -> {
            // Only the links tab adds a note line under the empty title.
            EmptyTab(
                title = stringResource(R.string.shared_empty_links),
                note = stringResource(R.string.shared_empty_links_note)
            )
            return
        }
    }

    val listState = rememberLazyListState()
    // Load the next page once the last link scrolls into view
    LaunchedEffect(listState, items.size, links.canLoadMore()) {
        // Same restart-on-change pattern as the documents list, compared against
        // uiState.links.lastIndex.
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1 }
            .collect { lastVisible ->
                if (links.canLoadMore() && lastVisible >= uiState.links.lastIndex) onInitialLoad()
            }
    }

    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = listState,
        contentPadding = PaddingValues(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 24.dp + bottomInset),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // Each link shows its raw URL in the primary color, and a tap passes that URL unchanged to
        // onLinkClick.
        items(items) { link ->
            Text(
                text = link.url,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onLinkClick(link.url) },
                color = MaterialTheme.colorScheme.primary,
                style = AppTypography.currentTypography().bodyMedium
            )
        }
    }
}

// --------------------- UI helpers ---------------------

@Composable
private fun TabChip(
    label: String,
    selected: Boolean,
    onClick: () -> Unit
) {
    val shape = RoundedCornerShape(18.dp)
    val textStyle = AppTypography.currentTypography().bodySmall.copy(
        fontWeight = if (selected) FontWeight.Medium else FontWeight.Normal
    )
    // Selected chips pair white text with a primary fill; unselected ones use onSurface text
    // inside a 1 dp border in the theme color.
    val textColor = if (selected) Color.White else MaterialTheme.colorScheme.onSurface
    val backgroundMod =
        if (selected) Modifier.background(MaterialTheme.colorScheme.primary)
        else Modifier.border(1.dp, LocalThemeColor.current, shape)

    // clip runs before the background and clickable so the fill and ripple stay inside the rounded
    // shape; padding comes last so the whole padded area is tappable.
    Text(
        text = label,
        modifier = Modifier
            .clip(shape)
            .then(backgroundMod)
            .clickable(onClick = onClick)
            .padding(horizontal = 14.dp, vertical = 8.dp),
        color = textColor,
        style = textStyle
    )
}

/**
 * One audio attachment shown as a play button, a progress bar and a status line, all driven by the
 * playback object from rememberAudioAttachmentPlayback for this url.
 */
@Composable
private fun AudioAttachmentRow(
    url: String,
    title: String,
    sizeBytes: Long?,
    shape: Shape,
    modifier: Modifier = Modifier
) {
    // The button, progress bar and status text all read this one playback object, so they stay in
    // step.
    val playback = rememberAudioAttachmentPlayback(url)

    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(shape)
            .background(MaterialTheme.colorScheme.background)
            .border(1.dp, LocalThemeColor.current, shape)
            .padding(14.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        AudioAttachmentButton(playback = playback)

        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = title,
                color = MaterialTheme.colorScheme.onSurface,
                style = AppTypography.currentTypography().bodyMedium,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            Spacer(Modifier.height(6.dp))
            AudioAttachmentProgress(playback = playback)
            Spacer(Modifier.height(6.dp))
            // Playback time once the duration is known, otherwise the file size
            val content = if (playback.durationSeconds > 0) {
                // While playing, the position is clamped into 0..duration: with a duration of 95 s
                // and a reported position of 100 s, both sides show 95 s. When not playing, only
                // the total is shown.
                val total = formatDuration(playback.durationSeconds)
                if (playback.isPlaying) {
                    "${formatDuration(playback.positionSeconds.coerceIn(0, playback.durationSeconds))} / $total"
                } else {
                    total
                }
            } else {
                // Until a positive duration is known, the file size is shown, or nothing when the
                // size is also unknown.
                sizeBytes?.let { formatFileSize(it) } ?: ""
            }

            Text(
                text = content,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = AppTypography.currentTypography().bodySmall
            )
        }
    }
}

/**
 * Centered placeholder for an empty tab; the optional note adds a smaller second line.
 */
@Composable
private fun EmptyTab(title: String, note: String? = null) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(32.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        Text(
            text = title,
            color = MaterialTheme.colorScheme.onSurface,
            style = AppTypography.currentTypography().titleMedium,
            textAlign = TextAlign.Center
        )
        if (note != null) {
            Spacer(Modifier.height(8.dp))
            Text(
                text = note,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = AppTypography.currentTypography().bodySmall,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Full-tab error message with a retry button that calls onRetry.
 */
@Composable
private fun StreamFailure(reason: ErrorReason, onRetry: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(32.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // The when is used as a value with no else branch, so a new ErrorReason case must get a
        // message here before the code compiles.
        val message = when (reason) {
            ErrorReason.Forbidden -> stringResource(R.string.shared_error_forbidden)
            ErrorReason.Unknown -> stringResource(R.string.shared_error_unknown)
        }
        Text(
            text = message,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = AppTypography.currentTypography().bodyMedium,
            textAlign = TextAlign.Center
        )
        Spacer(Modifier.height(16.dp))
        // The retry control is a styled Text; clip precedes background and clickable so both
        // follow the rounded shape.
        Text(
            text = stringResource(R.string.shared_retry),
            color = Color.White,
            style = AppTypography.currentTypography().bodyMedium.copy(fontWeight = FontWeight.Medium),
            modifier = Modifier
                .clip(RoundedCornerShape(20.dp))
                .background(MaterialTheme.colorScheme.primary)
                .clickable(onClick = onRetry)
                .padding(horizontal = 20.dp, vertical = 10.dp)
        )
    }
}

@Composable
private fun Spinner() {
    // Fills the available space and centers the indicator, so it replaces the whole tab body.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(color = MaterialTheme.colorScheme.primary)
    }
}

// --------------------- Joins to UiState ---------------------

/** The three tabs of the screen. */
internal enum class SharedContentType { Media, Docs, Links }

/**
 * Adapters that give the tabs short names for Attachment and StreamState fields; url reads
 * entry.url.
 */
private val Attachment.url: String get() = entry.url
private val Attachment.isVideo: Boolean get() = MediaTypes.isVideo(entry)
/**
 * entry.type is lowercased before the prefix match against MediaTypes.AUDIO_TYPES, so the match
 * ignores case only if those prefixes are themselves lowercase.
 */
private val Attachment.isAudio: Boolean get() = MediaTypes.AUDIO_TYPES.any { entry.type.lowercase().startsWith(it) }
/**
 * Missing names and MIME types become empty strings, so callers of these two never see null.
 */
private val Attachment.name: String get() = displayName.orEmpty()
private val Attachment.mimeType: String get() = entry.mimeType.orEmpty()
/**
 * entry.size is converted to Long, and a missing size stays null.
 */
private val Attachment.sizeBytes: Long? get() = entry.size?.toLong()

private val StreamState.error: ErrorReason? get() = failure
private val StreamState.cursor: String? get() = nextCursor
// The end is reached once a page has loaded and the server gave no further cursor.
private val StreamState.endReached: Boolean get() = hasLoaded && !hasNextCursor
/**
 * Loading more needs a next cursor and neither isLoading nor isPaging set, so the scroll and
 * empty-list triggers stay quiet while a request is marked in flight.
 */
private fun StreamState.canLoadMore(): Boolean = hasNextCursor && !isLoading && !isPaging

// --------------------- Formatters ---------------------

private fun formatFileSize(bytes: Long): String {
    // Values under 1024 show as whole bytes; above that, each step divides by 1024 and prints one
    // decimal, e.g. 1536 gives 1.5 KB and 1048576 gives 1.0 MB.
    if (bytes < 1024L) return "$bytes B"
    val kb = bytes / 1024.0
    // format uses the default locale, so the decimal separator may be a comma.
    if (kb < 1024) return "%.1f KB".format(kb)
    val mb = kb / 1024.0
    // Anything from 1024 MB upward is shown in GB, the largest unit.
    if (mb < 1024) return "%.1f MB".format(mb)
    val gb = mb / 1024.0
    return "%.1f GB".format(gb)
}
