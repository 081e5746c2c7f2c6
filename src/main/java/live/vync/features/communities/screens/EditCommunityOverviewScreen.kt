/*
 * Shows a Compose form that edits a community's name and overview and lets the user replace its
 * avatar and cover images. The form's text fields start empty and are filled from the view model's
 * detail state each time that state changes. Picked photos go to the view model's upload method,
 * while saving calls the repository directly and then forces a silent refresh of the view model
 * before navigating back. Upload and save failures share one error slot, shown under the overview
 * editor.
 */
package live.vync.features.communities.screens

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import dagger.hilt.android.EntryPointAccessors
import descriptor.AppEntryPoint
import kotlinx.coroutines.launch
import live.social.R
import live.vync.core.network.ApiError2
import live.vync.core.network.NetworkSuccess
import live.vync.core.theme.AppTypography
import live.vync.features.communities.components.CommunityFormCounter
import live.vync.features.communities.components.CommunityFormError
import live.vync.features.communities.components.CommunityFormTextEditor
import live.vync.features.communities.components.CommunityFormTextField
import live.vync.features.communities.components.CommunityPanelTitle
import live.vync.features.communities.models.UpdateCommunityRequest
import live.vync.features.communities.repository.CommunitiesRepository
import live.vync.features.communities.viewmodel.CommunityDetailViewModel
import live.vync.features.communities.viewmodel.CommunityPhotoType
import live.vync.features.communities.viewmodel.CommunityDetailSuccess
import live.vync.features.profile.components.ProfileImagesEditHeader
import live.vync.features.profile.components.ProfilePanel

/**
 * Rounded shape handed to the image header.
 */
private val screenCornerShape = RoundedCornerShape(20.dp)

@Composable
fun EditCommunityOverviewScreen(
    communityId: String,
    onBack: () -> Unit,
    model: CommunityDetailViewModel = hiltViewModel()
) {
    // Drives both the form seeding and the header images; only a CommunityDetailSuccess state
    // carries a community.
    val uiState by model.uiState.collectAsStateWithLifecycle()
    // Upload flags let the header show progress on the avatar or cover while its upload runs.
    val avatarUploading by model.avatarUploading.collectAsStateWithLifecycle()
    val coverUploading by model.coverUploading.collectAsStateWithLifecycle()
    // Local edit buffer; stays empty until the LaunchedEffect below copies the loaded name in.
    var name by remember {
        mutableStateOf("")
    }
    var overview by remember {
        mutableStateOf("")
    }
    // Set before the save coroutine starts and cleared once the repository answers, whatever the
    // result type.
    var isSaving by remember {
        mutableStateOf(false)
    }
    var saveError by remember {
        mutableStateOf<String?>(null)
    }
    // Keyed on uiState, so every new success state, including the one produced by a refresh,
    // overwrites unsaved edits with the loaded values; other states leave the fields alone.
    LaunchedEffect(uiState) {
        (uiState as? CommunityDetailSuccess)?.community?.let {
            name = it.name.orEmpty()
            overview = it.overview.orEmpty()
        }
    }
    val context = LocalContext.current

    // The repository comes from the Hilt entry point on the application context rather than from
    // the view model; remember keeps the lookup from rerunning on each recomposition.
    val communitiesRepository: CommunitiesRepository = remember(context) {
        val root =
            EntryPointAccessors.fromApplication(with(context) { applicationContext }, AppEntryPoint::class.java)
        root.getRepo()
    }
    val scope = rememberCoroutineScope()

    // Runs in the composition's scope, so a pending upload is cancelled if the screen leaves
    // composition; a non-error result clears any earlier error.
    fun uploadPhoto(uri: Uri, type: CommunityPhotoType, failedMessage: String) {
        scope.launch {
            val result = model.uploadPhoto(uri = uri, type = type)
            // Only a failed upload leaves an error; a missing server message falls back to the local text.
            saveError = if (result is ApiError2) result.message ?: failedMessage else null
        }
    }

    // Null while the state is not a success, in which case the header gets null URLs and no
    // initial.
    val community = (uiState as? CommunityDetailSuccess)?.community
    // Resolved here because stringResource is composable and cannot be called inside the launcher
    // callback.
    val uploadFailedTemplate = stringResource(R.string.community_photo_upload_failed)
    // GetContent yields null when the picker is dismissed, and that case uploads nothing.
    val photoLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) uploadPhoto(uri, CommunityPhotoType.Avatar, uploadFailedTemplate)
    }
    val coverUploadFailedTemplate = stringResource(R.string.community_cover_upload_failed)
    val coverLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) uploadPhoto(uri, CommunityPhotoType.Cover, coverUploadFailedTemplate)
    }
    // Saving needs a name that is non-empty after trimming, so "   " keeps the button disabled.
    CommunityEditScreenScaffold(
        title = stringResource(R.string.communities_edit_details),
        onBack = onBack,
        isSaving = isSaving,
        canSave = name.trim().isNotEmpty(),
        onSave = {
            isSaving = true
            saveError = null
            scope.launch {
                // Both fields are sent trimmed; an empty overview is allowed.
                val request = UpdateCommunityRequest(
                    name = name.trim(),
                    overview = overview.trim()
                )
                val result =
                    communitiesRepository.updateCommunity(communityId = communityId, request = request)
                // Cleared before the branch so every outcome re-enables the form.
                isSaving = false
                when (result) {
                    is NetworkSuccess -> {
                        // Refreshing before onBack lets the previous screen show the new values;
                        // showLoading false skips the loading state.
                        model.refresh(forceRefresh = true, showLoading = false)
                        onBack()
                    }

                    is ApiError2 -> saveError = result.message
                    else -> {}
                }
            }
        }) {
        ProfileImagesEditHeader(
            coverUrl = community?.cover,
            avatarUrl = community?.image,
            coverUploading = coverUploading,
            avatarUploading = avatarUploading,
            onCoverClick = {
                coverLauncher.launch(
                    "image/*"
                )
            },
            onAvatarClick = {
                photoLauncher.launch(
                    "image/*"
                )
            },
            shape = screenCornerShape
        ) {
            Box(
                Modifier.fillMaxSize(), contentAlignment = Alignment.Center
            ) {
                // Fallback initial drawn inside the avatar: a name "river club" shows "R"; a
                // missing community or empty name shows nothing.
                Text(
                    text = community?.name?.take(1)?.uppercase() ?: "",
                    style = AppTypography.bodyLarge.copy(
                        fontSize = 32.sp, fontWeight = FontWeight.Bold
                    ),
                    color = MaterialTheme.colorScheme.primary
                )
            }
        }
        Spacer(Modifier.height(16.dp))
        ProfilePanel {
            CommunityPanelTitle(text = stringResource(R.string.community_name))
            CommunityFormTextField(
                value = name,
                onValueChange = { if (it.length <= 50) name = it },
                placeholder = stringResource(R.string.create_community_name_placeholder)
            )
            // The counter reads the same 50-character limit that the field's filter enforces.
            CommunityFormCounter(
                current = name.length, max = 50
            )
        }
        Spacer(Modifier.height(16.dp))
        ProfilePanel {
            CommunityPanelTitle(text = stringResource(R.string.community_overview))
            CommunityFormTextEditor(
                value = overview,
                onValueChange = {
                    if (it.length <= 500) overview = it
                },
                maxLength = 500,
                placeholder = stringResource(R.string.communities_describe_your_community),
                minHeight = 150.dp
            )
            // The one error slot holds failures from saving and from both image uploads, so each
            // new failure replaces the last.
            saveError?.let {
                CommunityFormError(
                    it
                )
            }
        }
        Spacer(Modifier.height(32.dp))
    }
}
