/*
 * Shows a bottom sheet for picking images and videos from device storage, with optional camera
 * capture. Permission results from the request launcher and from an ON_RESUME observer both pass
 * through mediaAccessLevel and set hasPermission and accessLevel. Those values, plus the album
 * filter and a reload counter, key the effects that load the first page of media and the album
 * list through MediaLoader, while a snapshotFlow on the grid state appends further pages. The body
 * then shows exactly one of a permission prompt, a skeleton, an empty state or the grid. Picks are
 * held in local state and handed to onMediaSelected, either at once in single mode or through the
 * Done button in multiple mode.
 */
@file:JvmName("MediaPickerBottomSheetKt")

package live.vync.features.home.components.mediapicker

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import live.social.R
import live.vync.core.media.MediaAlbum
import live.vync.core.media.MediaFile
import live.vync.core.media.MediaListState
import live.vync.core.media.MediaLoader
import live.vync.core.media.MediaPickerConfig
import live.vync.core.media.MediaPlaybackHook
import live.vync.core.media.MediaType
import live.vync.core.theme.AppTypography
import live.vync.features.home.components.bottomsheets.BottomSheetWrapper

/**
 * Draws one chip per album, marking a chip selected when its filter equals d by equals(); a click
 * passes that album's own filter to function, which the caller stores as the new filter.
 */
@Composable
private fun AlbumRail(list: List<MediaAlbum>, d: MediaPlaybackHook, function: (MediaPlaybackHook) -> Unit) {
    LazyRow(Modifier.fillMaxWidth().padding(vertical = 6.dp), contentPadding = PaddingValues(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        items(list) { item ->
            FilterChip(selected = item.filter == d, onClick = { function(item.filter) }, label = { Text(item.label) })
        }
    }
}

/*  Animated placeholder grid shown while the first page of media loads. */
@Composable
private fun MediaGridSkeleton(z: Boolean) {
    // The transition runs only while this skeleton is in composition, so it stops as soon as
    // loading ends and the real grid replaces it.
    val transition = rememberInfiniteTransition("skeleton")
    // Alpha moves from 0.35 to 0.7 over 750 ms, then back, because RepeatMode.Reverse makes the
    // cells pulse instead of jumping back to the start.
    val alpha = transition.animateFloat(initialValue = 0.35f, targetValue = 0.7f, animationSpec = infiniteRepeatable(animation = tween(750), repeatMode = RepeatMode.Reverse), label = "skeleton-alpha")
    // Uses the same three columns, 500 dp height, padding and spacing as the real grid so the
    // layout does not shift when loading ends; scrolling is off because the cells are
    // placeholders.
    LazyVerticalGrid(GridCells.Fixed(3), Modifier.fillMaxWidth().height(500.dp), contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp), userScrollEnabled = false) {
        // one extra cell stands in for the camera card
        items(if (z) 13 else 12) {
            // Reading alpha.value inside the cell makes each frame of the animation recompose only
            // this background.
            Box(Modifier.aspectRatio(1.0f).clip(RoundedCornerShape(8.dp)).background(MaterialTheme.colorScheme.surfaceVariant.copy(alpha = alpha.value)))
        }
    }
}

/**
 * The config default is built from positional arguments. initialSelection only seeds the selection
 * on first composition, because the state below is remembered without a key.
 */
@Composable
fun MediaPickerBottomSheet(config: MediaPickerConfig = MediaPickerConfig(true, 10, true, true, true), initialSelection: List<MediaFile> = emptyList(), onDismiss: () -> Unit, onMediaSelected: (List<MediaFile>) -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val gridState = rememberLazyGridState()
    val mediaItems = remember { mutableStateOf(emptyList<MediaFile>()) }
    // Selected items keep their pick order; that order feeds the selection index shown on each
    // grid cell and the list passed to onMediaSelected.
    val selected = remember { mutableStateOf(initialSelection) }
    val isLoading = remember { mutableStateOf(true) }
    val hasPermission = remember { mutableStateOf(false) }
    val accessLevel = remember { mutableStateOf(MediaAccessLevel.NONE) }
    val permissionRequested = remember { mutableStateOf(false) }
    val permanentlyDenied = remember { mutableStateOf(false) }
    val albums = remember { mutableStateOf(emptyList<MediaAlbum>()) }
    // Starts at MediaListState; AlbumRail replaces it, and because it keys the first-page effect,
    // each change reloads the grid from offset 0.
    val albumFilter = remember { mutableStateOf<MediaPlaybackHook>(MediaListState) }
    // Bumped on every permission result so the first-page load reruns even when hasPermission and
    // the album stay the same, for example when partial access is widened to more items.
    val reloadKey = remember { mutableStateOf(0) }
    // Null when the context is not an Activity; permanentlyDenied then can never become true, so
    // the prompt keeps offering the in-app request.
    val activity = remember(context) { context as? Activity }
    // The capture contracts return only a Boolean, so the target file and its content Uri are kept
    // here between launching the camera and handling the result.
    val captureFile = remember { mutableStateOf<File?>(null) }
    val captureUri = remember { mutableStateOf<Uri?>(null) }

    val sdk = Build.VERSION.SDK_INT
    // The request depends on API level and config. On API 34 with images, videos and camera all
    // allowed, it holds four permissions: images, video, user-selected media and camera.
    val permissions = if (sdk >= 33) {
        buildList {
            if (config.allowImages) add("android.permission.READ_MEDIA_IMAGES")
            if (config.allowVideos) add("android.permission.READ_MEDIA_VIDEO")
            if (sdk >= 34 && (config.allowImages || config.allowVideos)) add("android.permission.READ_MEDIA_VISUAL_USER_SELECTED")
            if (config.allowCamera) add("android.permission.CAMERA")
        }.toTypedArray()
    } else {
        // Below API 33 one storage permission covers both media types, so it is requested even
        // when the config allows neither.
        buildList {
            add("android.permission.READ_EXTERNAL_STORAGE")
            if (config.allowCamera) add("android.permission.CAMERA")
        }.toTypedArray()
    }

    // Permissions missing from results count as not granted, because the lookup compares against
    // true.
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->
        val level = mediaAccessLevel { results[it] == true }
        reloadKey.value = reloadKey.value + 1
        accessLevel.value = level
        hasPermission.value = level != MediaAccessLevel.NONE
        // Marked permanently denied only when there is no access after a request, and the system
        // would show no rationale for any requested permission. The prompt button then opens app
        // settings instead of asking again.
        permanentlyDenied.value = level == MediaAccessLevel.NONE && permissionRequested.value &&
            activity != null && permissions.none { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }
    }

    // Shared by the photo and video launchers. It does nothing on failure, a cancelled capture, or
    // missing capture state.
    val handleCapturedMedia: (Boolean) -> Unit = { success ->
        val file = captureFile.value
        val uri = captureUri.value
        if (success && file != null && uri != null) {
            // The media type is recovered from the extension chosen when the file was created in
            // the camera card handler.
            val isVideo = file.extension == "mp4"
            scope.launch {
                // only photos are decoded for their dimensions
                val capturedSize: Pair<Int, Int>? = if (isVideo) {
                    null
                } else {
                    // Only the image header is read, on the IO dispatcher. Any exception, a null
                    // stream, or non-positive bounds gives a null size, and the item is still
                    // added without dimensions.
                    withContext(Dispatchers.IO) {
                        runCatching {
                            val options = BitmapFactory.Options()
                            options.inJustDecodeBounds = true
                            context.contentResolver.openInputStream(uri)?.use { stream ->
                                BitmapFactory.decodeStream(stream, null, options)
                            }
                            if (options.outWidth > 0 && options.outHeight > 0) options.outWidth to options.outHeight else null
                        }.getOrNull()
                    }
                }
                // The id is the negated current time in milliseconds, so it is negative for every
                // capture.
                val id = -System.currentTimeMillis()
                val type = if (isVideo) MediaType.VIDEO else MediaType.IMAGE
                // Size comes from the cache file on disk, and the date is in seconds:
                // 1,700,000,000,500 ms gives 1,700,000,000.
                val media = MediaFile(id, uri, type, file.name, file.length(), System.currentTimeMillis() / 1000, null, capturedSize?.first, capturedSize?.second)
                // A Uri already in the grid is not added or selected a second time.
                if (mediaItems.value.any { it.uri == uri }) return@launch
                mediaItems.value = listOf(media) + mediaItems.value
                // In single mode the capture is delivered and the sheet closes. In multiple mode
                // it is selected only while under maxSelection; at the cap it appears in the grid
                // unselected.
                if (!config.allowMultiple) {
                    onMediaSelected(listOf(media))
                    onDismiss()
                } else if (selected.value.size < config.maxSelection) {
                    selected.value = selected.value + media
                }
            }
        }
    }
    val captureVideoLauncher = rememberLauncherForActivityResult(ActivityResultContracts.CaptureVideo(), handleCapturedMedia)
    val takePictureLauncher = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture(), handleCapturedMedia)
    // Offset for the next page request; it is reset by the first-page load and grown by each
    // appended page.
    val loadedCount = remember { mutableStateOf(0) }

    // Re-check access whenever the screen resumes, e.g. after returning from the system settings
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner) {
        // ON_RESUME checks the real grants, so access given in system settings is picked up on
        // return.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                val level = mediaAccessLevel { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
                accessLevel.value = level
                hasPermission.value = level != MediaAccessLevel.NONE
                // Access found on resume clears the denied state so the settings prompt
                // disappears.
                if (level != MediaAccessLevel.NONE) {
                    permanentlyDenied.value = false
                } else if (!permissionRequested.value) {
                    permissionRequested.value = true
                    permissionLauncher.launch(permissions)
                }
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // The observer is removed on dispose or when the lifecycle owner changes, so the effect
        // never keeps two observers on one lifecycle.
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    // Runs again when access is gained, a permission request returns or the album changes. It
    // replaces the list with the first page and scrolls to the top.
    LaunchedEffect(hasPermission.value, albumFilter.value, reloadKey.value) {
        // Without access nothing is queried, and the permission prompt stays on screen.
        if (!hasPermission.value) return@LaunchedEffect
        isLoading.value = true
        val loader = MediaLoader(context.contentResolver)
        // The list is replaced, not appended, so a new album never mixes with items from the
        // previous filter.
        mediaItems.value = loader.loadMedia(offset = 0, limit = 30, config.allowImages, config.allowVideos, albumFilter.value)
        // The next page starts at offset 30, right after this first page of up to 30 items.
        loadedCount.value = 30
        isLoading.value = false
        // Scrolling to the top after the replacement keeps the grid from sitting at an old scroll
        // position, where it could look like the end and trigger paging at once.
        gridState.scrollToItem(0)
    }

    // Albums load once each time access is gained; album changes do not reload them.
    LaunchedEffect(hasPermission.value) {
        if (!hasPermission.value) return@LaunchedEffect
        val loader = MediaLoader(context.contentResolver)
        albums.value = loader.loadAlbums(config.allowImages, config.allowVideos)
    }

    // Loads the next page once the grid can no longer scroll forward
    LaunchedEffect(gridState) {
        // snapshotFlow emits only when the value changes, so each arrival at the end triggers at
        // most one page. Loads are skipped while the first page is loading or access is missing.
        snapshotFlow { !gridState.canScrollForward }.collect { reachedEnd ->
            if (!reachedEnd || isLoading.value || !hasPermission.value) return@collect
            val loader = MediaLoader(context.contentResolver)
            val page = loader.loadMedia(offset = loadedCount.value, limit = 30, config.allowImages, config.allowVideos, albumFilter.value)
            // Example: after the first page loadedCount is 30; a next page of 12 items makes it
            // 42. An empty page changes nothing, so a fully loaded list stops requesting.
            if (page.isNotEmpty()) {
                mediaItems.value = mediaItems.value + page
                loadedCount.value = loadedCount.value + page.size
            }
        }
    }

    BottomSheetWrapper(onDismiss) {
        Column(Modifier.fillMaxWidth().wrapContentHeight(), horizontalAlignment = Alignment.Start) {
            Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 10.dp), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                // The title switches on allowMultiple, matching whether one or several items can
                // be returned.
                Text(stringResource(if (config.allowMultiple) R.string.select_media else R.string.select_photo), color = MaterialTheme.colorScheme.onSurface, style = AppTypography.titleLarge)
                IconButton(onClick = onDismiss) {
                    Icon(Icons.Default.Close, contentDescription = null)
                }
            }
            HorizontalDivider(color = MaterialTheme.colorScheme.surfaceVariant)
            // The album rail appears only with access and more than one album, because a single
            // chip would offer no choice.
            if (hasPermission.value && albums.value.size > 1) {
                AlbumRail(albums.value, albumFilter.value) { albumFilter.value = it }
            }
            // The count bar and Done button appear only in multiple mode with at least one pick.
            // Done is the only path that delivers a multi-item selection.
            if (config.allowMultiple && selected.value.isNotEmpty()) {
                Row(Modifier.fillMaxWidth().background(MaterialTheme.colorScheme.surface).padding(horizontal = 16.dp, vertical = 12.dp), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                    // The count is both the plural quantity and the first format argument;
                    // maxSelection is the second, as in 3 of 10.
                    Text(pluralStringResource(R.plurals.selected_count, selected.value.size, selected.value.size, config.maxSelection), color = MaterialTheme.colorScheme.onSurfaceVariant, style = AppTypography.bodyMedium)
                    Button(onClick = {
                        onMediaSelected(selected.value)
                        onDismiss()
                    }, shape = RoundedCornerShape(20.dp), colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primary)) {
                        Text(stringResource(R.string.done))
                    }
                }
                HorizontalDivider(color = MaterialTheme.colorScheme.surfaceVariant)
            }
            // Partial access keeps the grid usable but shows a note. Asking again lets the user
            // widen the set of shared items, and the result bumps reloadKey to refresh the grid.
            if (accessLevel.value == MediaAccessLevel.PARTIAL && hasPermission.value) {
                Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                    Text(stringResource(R.string.media_partial_access_note), Modifier.weight(1.0f), color = MaterialTheme.colorScheme.onSurfaceVariant, style = AppTypography.bodySmall)
                    TextButton(onClick = {
                        permissionRequested.value = true
                        permissionLauncher.launch(permissions)
                    }) {
                        Text(stringResource(R.string.media_select_more))
                    }
                }
            }
            // Exactly one state is shown, in this order: missing permission, then loading, then
            // empty, then the grid.
            if (!hasPermission.value) {
                Box(Modifier.fillMaxWidth().height(400.dp), contentAlignment = Alignment.Center) {
                    Column(verticalArrangement = Arrangement.spacedBy(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                        Text(stringResource(R.string.permission_required), color = MaterialTheme.colorScheme.onSurface, style = AppTypography.titleMedium)
                        if (permanentlyDenied.value) {
                            Text(stringResource(R.string.media_permission_denied_body), Modifier.padding(horizontal = 32.dp), color = MaterialTheme.colorScheme.onSurfaceVariant, textAlign = TextAlign.Center, style = AppTypography.bodyMedium)
                        }
                        Button(onClick = {
                            if (permanentlyDenied.value) {
                                // Opens this app's details screen as a new task. The ON_RESUME
                                // observer rechecks access when the user comes back.
                                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                context.startActivity(intent)
                            } else {
                                permissionRequested.value = true
                                permissionLauncher.launch(permissions)
                            }
                        }, colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primary)) {
                            Text(stringResource(if (permanentlyDenied.value) R.string.media_open_settings else R.string.grant_permission), color = MaterialTheme.colorScheme.onPrimary)
                        }
                    }
                }
            } else if (isLoading.value) {
                // Passing allowCamera adds a thirteenth placeholder for the camera cell.
                MediaGridSkeleton(config.allowCamera)
            } else if (mediaItems.value.isEmpty()) {
                Box(Modifier.fillMaxWidth().height(500.dp), contentAlignment = Alignment.Center) {
                    Column(verticalArrangement = Arrangement.spacedBy(12.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                        // With partial access an empty grid usually means no items were shared, so
                        // the note and a button to select more are shown instead of the plain
                        // empty message.
                        Text(stringResource(if (accessLevel.value == MediaAccessLevel.PARTIAL) R.string.media_partial_access_note else R.string.no_media_found), Modifier.padding(horizontal = 32.dp), color = MaterialTheme.colorScheme.onSurfaceVariant, textAlign = TextAlign.Center, style = AppTypography.bodyLarge)
                        if (accessLevel.value == MediaAccessLevel.PARTIAL) {
                            Button(onClick = {
                                permissionRequested.value = true
                                permissionLauncher.launch(permissions)
                            }, colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primary)) {
                                Text(stringResource(R.string.media_select_more))
                            }
                        }
                    }
                }
            } else {
                LazyVerticalGrid(GridCells.Fixed(3), Modifier.fillMaxWidth().height(500.dp), state = gridState, contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // The camera cell is the first grid item, ahead of all media.
                    if (config.allowCamera) {
                        item {
                            CameraCard(onClick = {
                                if (ContextCompat.checkSelfPermission(context, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
                                    permissionLauncher.launch(permissions)
                                } else {
                                    // Video is recorded only when videos are allowed and images
                                    // are not; every other config takes a photo.
                                    val isVideo = config.allowVideos && !config.allowImages
                                    // Cache file names use the current time, and the extension
                                    // chosen here is how handleCapturedMedia later tells video
                                    // from photo.
                                    val file = File(context.cacheDir, "capture_${System.currentTimeMillis()}.${if (isVideo) "mp4" else "jpg"}")
                                    // FileProvider needs this authority to match a provider
                                    // declared by the app, or getUriForFile throws.
                                    val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
                                    captureFile.value = file
                                    captureUri.value = uri
                                    // File and Uri are stored before launching, because the result
                                    // callback reads them back.
                                    if (isVideo) captureVideoLauncher.launch(uri) else takePictureLauncher.launch(uri)
                                }
                            })
                        }
                    }
                    // indexOf gives each cell its pick order, or -1 when the item is not selected.
                    items(mediaItems.value) { media ->
                        MediaGridItem(media = media, selectionIndex = selected.value.indexOf(media), onClick = {
                            if (!config.allowMultiple) {
                                onMediaSelected(listOf(media))
                                onDismiss()
                            } else if (media in selected.value) {
                                selected.value = selected.value - media
                            } else if (selected.value.size < config.maxSelection) {
                                selected.value = selected.value + media
                            }
                        })
                    }
                }
            }
        }
    }
}

/*  Maps the granted media permissions to full, partial (user-selected) or no access. */
private fun mediaAccessLevel(isGranted: (String) -> Boolean): MediaAccessLevel = when {
    // On API 33 and up, image or video read access means full access. Only on API 34 and up does
    // the user-selected grant alone give partial access; for example, choosing specific photos
    // grants only that permission, so the result is PARTIAL.
    Build.VERSION.SDK_INT >= 33 -> when {
        isGranted("android.permission.READ_MEDIA_IMAGES") || isGranted("android.permission.READ_MEDIA_VIDEO") -> MediaAccessLevel.FULL
        Build.VERSION.SDK_INT >= 34 && isGranted("android.permission.READ_MEDIA_VISUAL_USER_SELECTED") -> MediaAccessLevel.PARTIAL
        else -> MediaAccessLevel.NONE
    }
    // Below API 33 the single storage permission decides between full access and none.
    isGranted("android.permission.READ_EXTERNAL_STORAGE") -> MediaAccessLevel.FULL
    else -> MediaAccessLevel.NONE
}
