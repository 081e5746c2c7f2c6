/*
 * Holds the signed-in user's profile for an editing screen and sends each edit to the
 * repositories. Two collectors started in init fill uiState from the cached profile and from a
 * force-refreshed remote profile. Each update method then replaces uiState with the profile the
 * server returns, or with an error. Avatar and cover images go through uploadProfileImage, which
 * requests an upload slot, sends the file, confirms the asset and only then hands the resulting
 * URL to applyAvatarUrl or applyCoverUrl. Separate boolean flows mark avatar, cover and profile
 * work in flight, and coverEvent holds a one-shot cover outcome until clearCoverEvent resets it.
 */
package live.vync.features.profile.viewmodel

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import live.vync.core.media.MediaFile
import live.vync.core.media.MediaType
import live.vync.core.network.ApiError2 as ApiError
import live.vync.core.network.EmptyResult
import live.vync.core.network.NetworkSuccess
import live.vync.features.home.api.BulkUploadFile
import live.vync.features.home.api.BulkUploadResponse
import live.vync.features.home.api.ConfirmAsset
import live.vync.features.home.repository.MediaRepository
import live.vync.features.profile.api.UpdateProfileRequest
import live.vync.features.profile.repository.ProfileRepository

@HiltViewModel
class EditProfileViewModel @Inject constructor(
    private val profileRepository: ProfileRepository,
    private val mediaRepository: MediaRepository
) : ViewModel() {

    /**
     * Starts as EmptyState until a collector or an update writes to it. Later writes overwrite
     * earlier ones, so an error stays visible only until the next profile arrives.
     */
    private val _uiState = MutableStateFlow<ProfileContentState>(EmptyState.INSTANCE)
    val uiState: StateFlow<ProfileContentState> = _uiState.asStateFlow()

    private val _avatarUploading = MutableStateFlow(false)
    val avatarUploading: StateFlow<Boolean> = _avatarUploading.asStateFlow()

    private val _coverUploading = MutableStateFlow(false)
    val coverUploading: StateFlow<Boolean> = _coverUploading.asStateFlow()

    /**
     * Nullable so the screen can tell a pending cover outcome from none. The value stays set until
     * clearCoverEvent runs, and as a StateFlow it will not emit again if an equal value is set
     * twice in a row.
     */
    private val _coverEvent = MutableStateFlow<ProfileSideEffect?>(null)
    val coverEvent: StateFlow<ProfileSideEffect?> = _coverEvent.asStateFlow()

    /**
     * Also raised by updateProfile and applyAvatarUrl, so it tracks any profile write, not just
     * privacy changes.
     */
    private val _privacyUpdating = MutableStateFlow(false)
    val privacyUpdating: StateFlow<Boolean> = _privacyUpdating.asStateFlow()

    init {
        // listen local cache user profile updates
        viewModelScope.launch {
            // Null emissions are ignored, so an empty cache never replaces a profile that is
            // already shown.
            profileRepository.getCachedUserProfile().collect { user ->
                if (user != null) _uiState.value = UserLoadSuccess(user)
            }
        }

        // listen remote current user profile
        viewModelScope.launch {
            // Only NetworkSuccess is applied, and failures here leave whatever the cache collector
            // set. Both collectors write the same flow, so whichever emits last wins.
            profileRepository.getCurrentUserProfile(forceRefresh = true).collect { result ->
                if (result is NetworkSuccess) _uiState.value = UserLoadSuccess(result.data)
            }
        }
    }

    fun uploadAvatar(uri: Uri) {
        viewModelScope.launch {
            // The callback runs only after the upload has been confirmed. Any failure before that
            // returns early and leaves the profile untouched.
            uploadProfileImage(isCover = false, uri = uri, filePrefix = "avatar") { url ->
                applyAvatarUrl(url)
            }
        }
    }

    fun uploadCover(uri: Uri) {
        viewModelScope.launch {
            uploadProfileImage(isCover = true, uri = uri, filePrefix = "cover") { url ->
                applyCoverUrl(url, CoverUploadSuccess)
            }
        }
    }

    fun removeCover() {
        viewModelScope.launch {
            // Removal uses the same flag as cover upload, so the screen shows one busy state for
            // both. The finally block clears the flag even if applyCoverUrl throws.
            _coverUploading.value = true
            try {
                // clear cover by sending empty url
                applyCoverUrl("", CoverRemoved)
            } finally {
                _coverUploading.value = false
            }
        }
    }

    fun updatePrivacy(isPrivate: Boolean) {
        viewModelScope.launch {
            _privacyUpdating.value = true
            try {
                // EmptyResult leaves uiState as it was. An exception thrown by the repository
                // becomes UserLoadError instead of escaping the coroutine.
                when (val res = profileRepository.updateProfilePrivacy(isPrivate)) {
                    is NetworkSuccess -> {
                        _uiState.value = UserLoadSuccess(res.data)
                    }
                    is ApiError -> _uiState.value = UserLoadError(res.message ?: "Failed to update privacy")
                    is EmptyResult -> {}
                }
            } catch (e: Exception) {
                _uiState.value = UserLoadError(e.message ?: "An unexpected error occurred")
            } finally {
                _privacyUpdating.value = false
            }
        }
    }

    /**
     * Each of these builds a request with a single field set and reuses updateProfile's loading
     * flag and error handling.
     */
    fun updateName(name: String) = updateProfile(UpdateProfileRequest(full_name = name))

    fun updateBio(bio: String) = updateProfile(UpdateProfileRequest(bio = bio))

    fun changeUsername(username: String) = updateProfile(UpdateProfileRequest(username = username))

    fun updateGender(gender: String) = updateProfile(UpdateProfileRequest(gender = gender))

    fun updateDateOfBirth(dateOfBirth: String) = updateProfile(UpdateProfileRequest(date_of_birth = dateOfBirth))

    fun updateLocation(location: String) = updateProfile(UpdateProfileRequest(location = location))

    fun updateWebsite(website: String) = updateProfile(UpdateProfileRequest(website = website))

    /** The cover toast has been shown. */
    fun clearCoverEvent() {
        _coverEvent.value = null
    }

    fun updateProfile(request: UpdateProfileRequest) {
        viewModelScope.launch {
            _privacyUpdating.value = true // reuse loading state
            try {
                when (val res = profileRepository.updateUserProfile(request)) {
                    is NetworkSuccess -> {
                        _uiState.value = UserLoadSuccess(res.data)
                    }
                    is ApiError -> _uiState.value = UserLoadError(res.message ?: "Failed to update profile")
                    is EmptyResult -> {}
                }
            } catch (e: Exception) {
                _uiState.value = UserLoadError(e.message ?: "An unexpected error occurred")
            } finally {
                _privacyUpdating.value = false
            }
        }
    }

    private suspend fun uploadProfileImage(
        isCover: Boolean,
        uri: Uri,
        filePrefix: String,
        onApplied: suspend (String) -> Unit
    ) {
        // Picks which flow to toggle, so avatar and cover uploads report busy independently; the
        // finally block resets that same flow.
        val flag = if (isCover) _coverUploading else _avatarUploading

        flag.value = true

        try {
            // The millisecond timestamp keeps file names apart between uploads. For example, the
            // prefix avatar gives avatar_<millis>.jpg.
            val fileName = "${filePrefix}_${System.currentTimeMillis()}.jpg"

            // dateAdded is in seconds: 1234567 ms divided by 1000 gives 1234.
            val localMediaFile = MediaFile(
                uri = uri,
                type = MediaType.IMAGE,
                displayName = fileName,
                size = 0,
                dateAdded = System.currentTimeMillis() / 1000
            )

            // The random UUID in front keeps the name unique even when two uploads share a
            // timestamp, giving <uuid>_avatar_<millis>.jpg.
            val uploadAssetId = UUID.randomUUID().toString() + "_$fileName"

            val bulkReq = BulkUploadFile(filename = uploadAssetId, fileType = "image", contentType = "image/jpeg")

            // Three calls run in order: request an upload URL, upload the file to that URL with
            // its form fields, then confirm the asset id. Any ApiError sets UserLoadError and
            // returns, which skips the later steps and onApplied.
            when (val urlResponse = mediaRepository.getUploadUrls(listOf(bulkReq))) {
                is ApiError -> {
                    _uiState.value = UserLoadError(urlResponse.message ?: "Failed to get upload URL")
                    return
                }
                else -> {
                    // Only the first result is used because one file was requested. An empty
                    // result list is reported as an error just below.
                    val uploadInfo = (urlResponse as NetworkSuccess<BulkUploadResponse>).data.results.firstOrNull()
                    if (uploadInfo == null) {
                        _uiState.value = UserLoadError("No upload URL received from server")
                        return
                    }

                    // The value returned here is the file that uploadToS3 sends along with the
                    // server's form fields.
                    val tempFile = mediaRepository.prepareFile(localMediaFile)

                    when (val uploadResult = mediaRepository.uploadToS3(uploadInfo.url, uploadInfo.fields, tempFile, "image")) {
                        is ApiError -> {
                            _uiState.value = UserLoadError(uploadResult.message ?: "S3 upload failed")
                            return
                        }
                        else -> {
                            when (val confirmResult = mediaRepository.confirmUploads(listOf(ConfirmAsset(assetId = uploadInfo.assetId, fileType = "image")))) {
                                is ApiError -> {
                                    _uiState.value = UserLoadError(confirmResult.message ?: "Failed to confirm upload")
                                    return
                                }
                                else -> {
                                    // The URL is built from the key the server returned, not from
                                    // uploadAssetId, and is passed through ServerAddress.resolve
                                    // before it is applied.
                                    val fileUrl = live.vync.core.network.ServerAddress.resolve("https://cdn.example/${uploadInfo.key}")
                                    onApplied(fileUrl)
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // simpleName can be null for anonymous classes, hence the fallback. For example, an
            // IOException with the message timeout becomes "Upload failed: IOException: timeout".
            val errorMsg = "Upload failed: ${e::class.simpleName ?: "Exception"}: ${e.message}"
            _uiState.value = UserLoadError(errorMsg)
            // Only cover uploads emit ImageProcessFailed on failure. Avatar uploads report through
            // uiState alone.
            if (isCover) _coverEvent.value = ImageProcessFailed
        } finally {
            flag.value = false
        }
    }

    private suspend fun applyAvatarUrl(avatarUrl: String) {
        // This shares the profile-write flag, so during an avatar change both avatarUploading and
        // privacyUpdating are true at the same time.
        _privacyUpdating.value = true // reuse loading state
        try {
            when (val result = profileRepository.updateUserProfile(UpdateProfileRequest(avatar = avatarUrl))) {
                is NetworkSuccess -> {
                    _uiState.value = UserLoadSuccess(result.data)
                }
                is ApiError -> {
                    _uiState.value = UserLoadError(result.message ?: "Failed to update profile")
                }
                is EmptyResult -> {}
            }
        } catch (e: Exception) {
            _uiState.value = UserLoadError(e.message ?: "An unexpected error occurred")
        } finally {
            _privacyUpdating.value = false
        }
    }

    /**
     * The `empty` argument is the side effect emitted on success. An ApiError always emits
     * ImageProcessFailed, and an EmptyResult changes neither the state nor the event.
     */
    private suspend fun applyCoverUrl(coverUrl: String, empty: ProfileSideEffect) {
        // Unlike applyAvatarUrl, this has no try/catch, so an exception goes to the caller. In
        // uploadProfileImage, the catch block reports it and emits ImageProcessFailed; in
        // removeCover, it only passes through the finally block.
        when (val result = profileRepository.updateCoverUrl(coverUrl)) {
            is NetworkSuccess -> {
                _uiState.value = UserLoadSuccess(result.data)
                _coverEvent.value = empty
            }
            is ApiError -> {
                _coverEvent.value = ImageProcessFailed
                _uiState.value = UserLoadError(result.message ?: "Failed to update cover")
            }
            is EmptyResult -> {}
        }
    }
}
