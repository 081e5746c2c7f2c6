/*
 * Renders a profile editing screen from the view model's state flows, showing a spinner, an error
 * message or the filled-in form depending on which load state is current. Most fields are not
 * edited in place: tapping one passes a field key to onNameChange, while location, website,
 * privacy and the avatar and cover images go through view model calls. Remembered flags chain a
 * set of layers in one Box: the cover options sheet, then the media picker, then a full-screen
 * preview, then the avatar editor, each placed above the last by drawing order or zIndex. Cover
 * events and privacy results reach the user as toasts from LaunchedEffect blocks, which reset the
 * flag or event that started them once the toast is shown.
 */
package live.vync.features.profile.screens

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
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
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import live.social.R
import live.vync.core.media.MediaPickerConfig
import live.vync.core.theme.AppTypography
import live.vync.features.editor.ImageEditorScreen
import live.vync.features.home.components.bottomsheets.BottomSheetOption
import live.vync.features.home.components.bottomsheets.BottomSheetWrapper
import live.vync.features.home.components.bottomsheets.LocationSelectorBottomSheet
import live.vync.features.home.components.mediapicker.MediaPickerBottomSheet
import live.vync.features.profile.components.ImageTarget
import live.vync.features.profile.components.ProfileImagesEditHeader
import live.vync.features.profile.components.ProfileInputField
import live.vync.features.profile.components.PrivacyToggle
import live.vync.features.profile.viewmodel.EditProfileViewModel
import live.vync.features.profile.viewmodel.ProfileContentState
import live.vync.features.profile.viewmodel.UserLoadError
import live.vync.features.profile.viewmodel.UserLoadSuccess
import live.vync.features.profile.viewmodel.CoverRemoved
import live.vync.features.profile.viewmodel.CoverUploadSuccess
import live.vync.features.profile.viewmodel.EmptyState
import live.vync.features.profile.viewmodel.ImageProcessFailed

/**
 * Takes its data and actions from the view model, which defaults to a Hilt-provided instance.
 * onNameChange receives a plain field key ("name", "username", "date_of_birth", "bio" or
 * "gender"), so the caller decides how each field is edited. onMoreClick is accepted but not
 * called anywhere in this function.
 */
@Composable
fun EditProfileScreen(
    onBack: () -> Unit,
    onNameChange: (String) -> Unit = {},
    onMoreClick: () -> Unit = {},
    model: EditProfileViewModel = hiltViewModel()
) {
    // collectAsState turns each flow into Compose state, so every new value recomposes the parts
    // of the screen that read it.
    val uiState by model.uiState.collectAsState()
    val avatarLoading by model.avatarUploading.collectAsState()
    // privacyUpdating drives two things: the full-screen overlay further down, and the check below
    // that decides when a privacy change has finished.
    val privacyLoading by model.privacyUpdating.collectAsState()

    val context = LocalContext.current

    val coverLoading by model.coverUploading.collectAsState()
    // Holds the latest cover event or a non-event value. It is used as the key of the effect
    // below, so the effect only runs again when this value changes.
    val sideEffect by model.coverEvent.collectAsState()

    // The messages are resolved here during composition because stringResource is a composable
    // call and cannot be made inside the LaunchedEffect coroutine.
    val coverEditorSuccessMsg = stringResource(R.string.edit_profile_cover_upload_success)
    val coverEditorRemovedMsg = stringResource(R.string.edit_profile_cover_removed)
    val coverErrorMsg = stringResource(R.string.edit_profile_image_process_failed)

    // Show a toast for each cover event and let the view model clear it
    LaunchedEffect(sideEffect) {
        // Each event branch clears the event after its toast. The effect only restarts when the
        // key changes, so the value has to move away from the event before an identical event
        // could show its toast again. Other values fall through to else and do nothing.
        when (sideEffect) {
            is CoverUploadSuccess -> {
                Toast.makeText(context, coverEditorSuccessMsg, Toast.LENGTH_SHORT).show()
                model.clearCoverEvent()
            }
            is CoverRemoved -> {
                Toast.makeText(context, coverEditorRemovedMsg, Toast.LENGTH_SHORT).show()
                model.clearCoverEvent()
            }
            is ImageProcessFailed -> {
                Toast.makeText(context, coverErrorMsg, Toast.LENGTH_SHORT).show()
                model.clearCoverEvent()
            }
            else -> {}
        }
    }

    // All of this UI state uses remember, not rememberSaveable, so it survives recomposition but
    // resets when the composable leaves composition or the activity is recreated. previousPrivacy
    // starts as null so the first effect run only records the current flag.
    var previousPrivacy by remember { mutableStateOf<Boolean?>(null) }
    var privacyUpdateRequested by remember { mutableStateOf(false) }
    var showPrivacySuccess by remember { mutableStateOf(false) }
    var privacyError by remember { mutableStateOf<String?>(null) }
    var mediaPickerVisible by remember { mutableStateOf(false) }
    // Records which image the picker, preview and Save button apply to. It is set before each
    // picker opens and read again when Save is pressed.
    var selectedType by remember { mutableStateOf(ImageTarget.AVATAR) }
    var bottomSheetVisible by remember { mutableStateOf(false) }
    // Set when a file is picked and cleared only by the preview's back button. Save closes the
    // preview but leaves this value in place until the next pick replaces it.
    var selectedImageUri by remember { mutableStateOf<Uri?>(null) }
    var previewVisible by remember { mutableStateOf(false) }
    var editorVisible by remember { mutableStateOf(false) }
    var locationPickerVisible by remember { mutableStateOf(false) }
    var confirmDialogVisible by remember { mutableStateOf(false) }
    // Scratch text for the website dialog. It is seeded from the user's current website each time
    // the field is tapped, so edits that were dismissed do not carry over.
    var selectedText by remember { mutableStateOf<String>("") }

    Box(
        modifier = Modifier
            .fillMaxSize()
    ) {

        // The status bar inset is applied here, so the top bar and all three state branches sit
        // below the status bar.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
                .windowInsetsPadding(WindowInsets.statusBars)
        ) {
            // Top app bar with back button and title
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Back control built as a clipped, clickable circle rather than an IconButton.
                // Clipping before clickable keeps the ripple inside the 40dp circle.
                Box(
                    modifier = Modifier
                        .size(40.dp)
                        .clip(CircleShape)
                        .background(MaterialTheme.colorScheme.surfaceVariant)
                        .clickable(onClick = onBack),
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_back),
                        contentDescription = stringResource(R.string.back),
                        modifier = Modifier.size(24.dp),
                        colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurfaceVariant)
                    )
                }

                Text(
                    text = stringResource(R.string.edit_profile_title),
                    color = MaterialTheme.colorScheme.onBackground,
                    style = AppTypography.titleMedium.copy(fontWeight = FontWeight.SemiBold),
                    modifier = Modifier.padding(start = 16.dp)
                )
            }

            // Binding uiState to state lets each branch smart-cast it and read its own fields,
            // such as message or user.
            when (val state = uiState) {
                is EmptyState -> {
                    Box(
                        modifier = Modifier
                            .fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        // EmptyState is shown as loading, with a centered spinner in place of the
                        // form.
                        CircularProgressIndicator()
                    }
                }

                is UserLoadError -> {
                    Box(
                        modifier = Modifier
                            .fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = state.message,
                            color = MaterialTheme.colorScheme.onSurface,
                            style = AppTypography.bodyMedium
                        )
                    }
                }

                is UserLoadSuccess -> {

                    // Everything below reads this user, so every successful state update
                    // recomposes the whole form with the new values.
                    val user = state.user
                    // Convert date_of_birth from yyyy-MM-dd to MM/dd/yyyy format
                    val formattedDateOfBirth = remember(user.date_of_birth) {
                        // A null date maps to "" through the trailing elvis, and an empty string
                        // also maps to "". Example: "1990-04-07" parses and is formatted as
                        // "04/07/1990". Text that cannot be parsed throws and the catch returns it
                        // unchanged. SimpleDateFormat is lenient and parses only a leading match,
                        // so "1990-04-07T10:00" still becomes "04/07/1990". The result is
                        // remembered against date_of_birth, so it is worked out again only when
                        // that value changes.
                        user.date_of_birth?.let { dateStr ->
                            try {
                                if (dateStr.isNotEmpty()) {
                                    val inputFormat =
                                        java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault())
                                    val outputFormat =
                                        java.text.SimpleDateFormat("MM/dd/yyyy", java.util.Locale.getDefault())
                                    inputFormat.parse(dateStr)?.let { date ->
                                        outputFormat.format(date)
                                    } ?: dateStr
                                } else {
                                    ""
                                }
                            } catch (e: Exception) {
                                dateStr
                            }
                        } ?: ""
                    }

                    // Detect a finished privacy update by a change of the user's privacy flag
                    LaunchedEffect(user.is_private, privacyLoading, privacyUpdateRequested) {
                        // Success needs three things together: a toggle was requested, loading has
                        // stopped, and the flag differs from the last value recorded. Example:
                        // previousPrivacy false, the user switches on, loading becomes true and
                        // then false, and is_private arrives as true; true != false, so the toast
                        // fires. If the flag comes back unchanged, no toast appears and the
                        // request flag stays set.
                        if (privacyUpdateRequested && !privacyLoading && user.is_private != previousPrivacy) {
                            showPrivacySuccess = true
                            privacyUpdateRequested = false
                        }
                        // Runs on every trigger, so previousPrivacy always holds the flag from the
                        // last run and never lags behind by more than one change.
                        previousPrivacy = user.is_private
                    }

                    val privacySuccessMsg = stringResource(R.string.edit_profile_privacy_update_success)
                    // Keyed on the flag alone. Setting it back to false restarts the effect with
                    // nothing to do, which leaves it ready for the next success.
                    LaunchedEffect(showPrivacySuccess) {
                        if (showPrivacySuccess) {
                            Toast.makeText(context, privacySuccessMsg, Toast.LENGTH_SHORT).show()
                            showPrivacySuccess = false
                        }
                    }

                    // Reads uiState again inside the coroutine instead of using state, because it
                    // checks whether the current value is a UserLoadError.
                    LaunchedEffect(uiState, privacyUpdateRequested) {
                        val current = uiState
                        if (privacyUpdateRequested && !privacyLoading && current is UserLoadError) {
                            privacyError = current.message
                            privacyUpdateRequested = false
                        }
                    }

                    // Shows the captured message once and then nulls it. The null value changes
                    // the key, so the effect finishes without showing anything.
                    LaunchedEffect(privacyError) {
                        privacyError?.let { message ->
                            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                            privacyError = null
                        }
                    }

                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Cover + avatar header
                        ProfileImagesEditHeader(
                            coverUrl = user.cover_url,
                            avatarUrl = user.resolvedAvatarUrl,
                            coverUploading = coverLoading,
                            avatarUploading = avatarLoading,
                            onCoverClick = {
                                selectedType = ImageTarget.COVER
                                if (!user.cover_url.isNullOrEmpty()) {
                                    // A cover that already exists gets the change/remove options
                                    // sheet first. With no cover there is nothing to remove, so
                                    // the picker opens directly.
                                    bottomSheetVisible = true
                                } else {
                                    mediaPickerVisible = true
                                }
                            },
                            onAvatarClick = {
                                selectedType = ImageTarget.AVATAR
                                mediaPickerVisible = true
                            },
                            modifier = Modifier
                                .padding(horizontal = 16.dp, vertical = 12.dp)
                        )

                        // Inputs
                        ProfileInputField(
                            value = user.full_name ?: "",
                            placeholder = stringResource(R.string.edit_profile_name_placeholder),
                            label = stringResource(R.string.edit_profile_name),
                            onClick = {
                                onNameChange("name")
                            }
                        )

                        // Like the name field, this only reports its key. The displayed value
                        // changes only after the view model publishes an updated user.
                        ProfileInputField(
                            value = user.username ?: "",
                            placeholder = stringResource(R.string.edit_profile_username_placeholder),
                            label = stringResource(R.string.edit_profile_username),
                            onClick = {
                                onNameChange("username")
                            }
                        )

                        // Email is shown read-only. It is disabled and has no click handler, so it
                        // cannot start an edit.
                        ProfileInputField(
                            value = user.email ?: "",
                            placeholder = stringResource(R.string.edit_profile_email_placeholder),
                            label = stringResource(R.string.edit_profile_email),
                            enabled = false
                        )

                        // Shows the reformatted date from above rather than the stored yyyy-MM-dd
                        // text.
                        ProfileInputField(
                            value = formattedDateOfBirth,
                            placeholder = stringResource(R.string.edit_profile_date_of_birth_placeholder),
                            label = stringResource(R.string.edit_profile_date_of_birth),
                            onClick = {
                                onNameChange("date_of_birth")
                            }
                        )


                        // Null bio, gender, location and website values all show as "" so the
                        // placeholder text appears.
                        ProfileInputField(
                            value = user.bio ?: "",
                            placeholder = stringResource(R.string.edit_profile_bio_placeholder),
                            label = stringResource(R.string.edit_profile_bio),
                            onClick = {
                                onNameChange("bio")
                            }
                        )


                        ProfileInputField(
                            value = user.gender ?: "",
                            placeholder = stringResource(R.string.edit_profile_gender_placeholder),
                            label = stringResource(R.string.edit_profile_gender),
                            onClick = {
                                onNameChange("gender")
                            }
                        )
                        // Tapping location opens the location picker sheet instead of calling
                        // onNameChange. The chosen value is saved through the view model further
                        // down.
                        ProfileInputField(
                            value = user.location ?: "",
                            placeholder = stringResource(R.string.feed_composer_add_location),
                            label = "Location",
                            onClick = {
                                locationPickerVisible = true
                            }
                        )
                        // Copies the current website into selectedText before the dialog opens, so
                        // the dialog's text field starts with the saved value.
                        ProfileInputField(
                            value = user.website ?: "",
                            placeholder = "Add your website",
                            label = "Website",
                            onClick = {
                                selectedText = user.website ?: ""
                                confirmDialogVisible = true
                            }
                        )


                        // Privacy toggle
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = 8.dp),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.SpaceBetween
                        ) {
                            // The label is not tied to the toggle; only the PrivacyToggle beside
                            // it reacts to taps.
                            Text(
                                text = stringResource(R.string.edit_profile_stay_anonymous),
                                color = MaterialTheme.colorScheme.primary,
                                style = AppTypography.bodyMedium,
                                modifier = Modifier.padding(horizontal = 12.dp)
                            )
                            // A null is_private shows as off. Setting privacyUpdateRequested
                            // before calling updatePrivacy is what lets the effects above link the
                            // next loading and flag changes to this tap.
                            PrivacyToggle(
                                checked = user.is_private ?: false,
                                onCheckedChange = {
                                    privacyUpdateRequested = true
                                    model.updatePrivacy(it)
                                },
                                modifier = Modifier.padding(end = 12.dp)
                            )
                        }

                        // A padding-only Spacer adds blank space at the end of the scrolling
                        // column, below the privacy row.
                        Spacer(modifier = Modifier.padding(8.dp))
                    }
                }
            }
        }

        // Blocking overlay while the profile is being updated
        if (privacyLoading) {
            // Drawn after the Column inside the same Box, so it paints on top of the form whenever
            // a privacy update is loading. The background is 70% opaque, so the form stays faintly
            // visible underneath.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.background.copy(alpha = 0.7f))
                    .clickable(enabled = false, onClick = {}),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator()
            }
        }

        // ====================================
        // COVER OPTIONS
        // ====================================
        if (bottomSheetVisible) {
            // Each option closes the sheet before acting. Change sets the target to the cover
            // again and hands over to the media picker.
            BottomSheetWrapper(
                onDismiss = { bottomSheetVisible = false }
            ) {
                Spacer(modifier = Modifier.height(24.dp))
                // Sets selectedType again even though the cover click already set it, so the
                // picker always sees COVER when opened from this sheet.
                BottomSheetOption(
                    iconRes = R.drawable.ic_camera,
                    text = stringResource(R.string.edit_profile_change_cover),
                    onClick = {
                        bottomSheetVisible = false
                        selectedType = ImageTarget.COVER
                        mediaPickerVisible = true
                    }
                )

                // Removal goes straight to the view model. Its outcome comes back as a cover
                // event, which the toast effect at the top handles.
                BottomSheetOption(
                    iconRes = R.drawable.ic_trash,
                    text = stringResource(R.string.edit_profile_remove_cover),
                    onClick = {
                        bottomSheetVisible = false
                        model.removeCover()
                    },
                    iconColor = Color(0xFFEF4444)
                )
            }
        }

        // ====================================
        // MEDIA PICKER
        // ====================================
        if (mediaPickerVisible) {
            // The same picker serves both avatar and cover; which one a file applies to is decided
            // later by selectedType.
            MediaPickerBottomSheet(
                // One item; images, videos and the camera stay on, as the config's defaults have them.
                config = MediaPickerConfig(false, 1, true, true, true),
                onDismiss = { mediaPickerVisible = false },
                onMediaSelected = { files ->
                    mediaPickerVisible = false
                    files.firstOrNull()?.let { file ->
                        selectedImageUri = file.uri
                        // Only the first file is used. An empty selection closes the picker
                        // without opening a preview.
                        previewVisible = true
                    }
                }
            )
        }

        // ====================================
        // IMAGE PREVIEW
        // ====================================
        if (previewVisible && selectedImageUri != null) {
            // Opens only while there is a URI to show. zIndex 10 lifts it over the form and the
            // sheets, and the editor at 20 sits above it.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black)
                    .zIndex(10f)
                    .windowInsetsPadding(WindowInsets.statusBars)
            ) {
                // The back button drops the preview and the chosen URI together, so Save can no
                // longer upload that file.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp)
                ) {
                    IconButton(
                        onClick = {
                            previewVisible = false
                            selectedImageUri = null
                        },
                        modifier = Modifier
                            .size(40.dp)
                            .clip(CircleShape)
                            .background(Color.White.copy(alpha = 0.2f))
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_back),
                            contentDescription = stringResource(R.string.back),
                            tint = Color.White
                        )
                    }
                }

                // The 100dp bottom padding keeps the image clear of the button row pinned to the
                // bottom.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(bottom = 100.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // Keyed on the URI, so a new pick resets the bitmap to null and shows the
                    // spinner until decoding finishes.
                    var previewBitmap by remember(selectedImageUri) { mutableStateOf<Bitmap?>(null) }
                    LaunchedEffect(selectedImageUri) {
                        // The early return guards against a null URI, since the preview checks
                        // selectedImageUri outside this effect.
                        val uri = selectedImageUri ?: return@LaunchedEffect
                        // Decoding runs on the IO dispatcher so reading the file does not block
                        // the main thread. runCatching and the nullable stream turn any failure, a
                        // missing stream or an undecodable image into null, and a null leaves the
                        // spinner in place.
                        previewBitmap = withContext(Dispatchers.IO) {
                            runCatching {
                                context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
                            }.getOrNull()
                        }
                    }
                    val bitmap = previewBitmap
                    if (bitmap != null) {
                        Image(
                            bitmap = bitmap.asImageBitmap(),
                            contentDescription = "Preview",
                            modifier = Modifier.fillMaxWidth(),
                            contentScale = ContentScale.Fit
                        )
                    } else {
                        CircularProgressIndicator(color = Color.White)
                    }
                }

                Row(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .padding(24.dp)
                        .navigationBarsPadding(),
                    horizontalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // Only avatars get an Edit button. For a cover, Save is the only button and
                    // takes the full row width.
                    if (selectedType == ImageTarget.AVATAR) {
                        OutlinedButton(
                            modifier = Modifier
                                .weight(1f)
                                .height(48.dp),
                            colors = ButtonDefaults.outlinedButtonColors(contentColor = Color.White),
                            border = BorderStroke(1.dp, Color.White),
                            shape = RoundedCornerShape(24.dp),
                            onClick = {
                                if (selectedImageUri != null) {
                                    editorVisible = true
                                }
                            }
                        ) {
                            Text("Edit")
                        }
                    }
                    // Both buttons use weight(1f), so with Edit present they split the row
                    // equally.
                    Button(
                        modifier = Modifier
                            .weight(1f)
                            .height(48.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primary),
                        shape = RoundedCornerShape(24.dp),
                        onClick = {
                            selectedImageUri?.let { uri ->
                                if (selectedType == ImageTarget.AVATAR) {
                                    // Chooses the upload by selectedType, so a cover picked from
                                    // the options sheet goes to uploadCover.
                                    model.uploadAvatar(uri)
                                } else {
                                    // Cover upload progress and results come back through
                                    // coverUploading and the cover events collected at the top.
                                    model.uploadCover(uri)
                                }
                            }
                            previewVisible = false
                        }
                    ) {
                        Text("Save")
                    }
                }
            }
        }

        // ====================================
        // IMAGE EDITOR
        // ====================================
        if (editorVisible && selectedImageUri != null) {
            // This state lives inside the if, so closing the editor drops it and the next opening
            // decodes the image again.
            var editorBitmap by remember { mutableStateOf<Bitmap?>(null) }
            // Same decode as the preview: it runs on IO and any failure gives null. On null the
            // dimmed spinner below keeps showing.
            LaunchedEffect(selectedImageUri) {
                val uri = selectedImageUri ?: return@LaunchedEffect
                editorBitmap = withContext(Dispatchers.IO) {
                    runCatching {
                        context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
                    }.getOrNull()
                }
            }
            val bitmap = editorBitmap
            if (bitmap != null) {
                // zIndex 20 places the editor above the preview layer at 10, which stays composed
                // underneath while the editor is open.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .zIndex(20f)
                ) {
                    // Back closes only the editor, which returns the user to the preview with the
                    // same URI still selected.
                    ImageEditorScreen(
                        bitmap = bitmap,
                        onBack = { editorVisible = false },
                        onSave = { _, _ -> editorVisible = false }
                    )
                }
            } else {
                // While the bitmap is null, this half-transparent layer at the same zIndex covers
                // the preview with a spinner.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.Black.copy(alpha = 0.5f))
                        .zIndex(20f),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator()
                }
            }
        }

        // ====================================
        // LOCATION PICKER
        // ====================================
        if (locationPickerVisible) {
            // Saves the address when it is not blank, otherwise the name, otherwise "". Example: a
            // blank address and the name "Paris" saves "Paris". The sheet closes after the update
            // call is made.
            LocationSelectorBottomSheet(
                onSelect = { location ->
                    model.updateLocation(location.address?.takeIf { it.isNotBlank() } ?: location.name.orEmpty())
                    locationPickerVisible = false
                },
                onDismiss = { locationPickerVisible = false }
            )
        }

        // ====================================
        // WEBSITE DIALOG
        // ====================================
        if (confirmDialogVisible) {
            // Confirm sends whatever is in selectedText, including an empty string, and then
            // closes. Dismiss and tapping outside close the dialog without saving.
            AlertDialog(
                onDismissRequest = { confirmDialogVisible = false },
                confirmButton = {
                    TextButton(
                        onClick = {
                            model.updateWebsite(selectedText)
                            confirmDialogVisible = false
                        }
                    ) {
                        // Confirm sends the text as typed; it is not trimmed or checked before
                        // updateWebsite is called.
                        Text("Confirm")
                    }
                },
                dismissButton = {
                    TextButton(onClick = { confirmDialogVisible = false }) {
                        Text("Dismiss")
                    }
                },
                title = {
                    Text("Website")
                },
                text = {
                    TextField(
                        value = selectedText,
                        onValueChange = { selectedText = it },
                        placeholder = { Text("Add your website") },
                        singleLine = true
                    )
                }
            )
        }

    }


}
