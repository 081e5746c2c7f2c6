/*
 * Drives a two-stage community creation. The form flow collects typed fields; createCommunity
 * validates and posts them and stores the community the server returns; only after that can
 * uploadPhoto attach an image to that community. Each field and error flag is also republished as
 * its own eager StateFlow derived from the single form flow. The photo upload chains repository
 * calls: get a presigned target, prepare the local file, PUT it, then record the final URL. It
 * stops at the first ApiError and reports that error's message through photoUploadError, while
 * isUploadingPhoto stays true for the whole chain.
 */
package live.vync.features.communities.viewmodel

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import live.social.R
import live.vync.core.media.MediaFile
import live.vync.core.media.MediaType2
import live.vync.core.network.ApiError2 as ApiError
import live.vync.core.network.BaseResult
import live.vync.core.network.EmptyResult
import live.vync.core.network.NetworkSuccess
import live.vync.features.communities.repository.CommunitiesRepository
import live.vync.features.home.repository.MediaRepository
import live.vync.features.home.repository.uploadFileWithPut
import live.vync.features.profile.models.Community
import live.vync.features.profile.models.CreateCommunityRequest
import live.vync.features.profile.repository.ProfileRepository
import util.toSlug

@HiltViewModel
class CreateCommunityViewModel @Inject constructor(
    private val communitiesRepository: CommunitiesRepository,
    private val profileRepository: ProfileRepository,
    private val mediaRepository: MediaRepository
) : ViewModel() {

    private val _formState = MutableStateFlow(CreateCommunityUiState())
    /** The form; the create steps write each field into it as it is typed. */
    @JvmField
    val formState: MutableStateFlow<CreateCommunityUiState> = _formState

    /**
     * Null until createCommunity succeeds. uploadPhoto requires it and replaces it with the
     * community returned by the media-URL update.
     */
    private val _createdCommunity = MutableStateFlow<Community?>(null)
    val createdCommunity: StateFlow<Community?> = _createdCommunity.asStateFlow()

    private val _isUploadingPhoto = MutableStateFlow(false)
    val isUploadingPhoto: StateFlow<Boolean> = _isUploadingPhoto.asStateFlow()

    /**
     * Holds the message of the last failed upload step. It is cleared when a new upload starts.
     */
    private val _photoUploadError = MutableStateFlow<String?>(null)
    val photoUploadError: StateFlow<String?> = _photoUploadError.asStateFlow()

    // The flows under the names the create screens read them by.
    val formStateFlow: StateFlow<CreateCommunityUiState> get() = formState
    val createdCommunityFlow: StateFlow<Community?> get() = createdCommunity
    val uploadingFlow: StateFlow<Boolean> get() = isUploadingPhoto
    val photoErrorFlow: StateFlow<String?> get() = photoUploadError
    /**
     * Each derived flow starts eagerly in viewModelScope and is seeded with the current form
     * value, so its value is readable at once and follows every form update.
     */
    val nameFlow: StateFlow<String> = _formState.map { it.name }.stateIn(viewModelScope, SharingStarted.Eagerly, _formState.value.name)
    val descriptionFlow: StateFlow<String> = _formState.map { it.description }.stateIn(viewModelScope, SharingStarted.Eagerly, _formState.value.description)
    /**
     * The slug is recomputed from the name with toSlug on every form change and is not stored in
     * the form.
     */
    val slugFlow: StateFlow<String> = _formState.map { it.name.toSlug() }.stateIn(viewModelScope, SharingStarted.Eagerly, _formState.value.name.toSlug())
    val websiteFlow: StateFlow<String> = _formState.map { it.website }.stateIn(viewModelScope, SharingStarted.Eagerly, _formState.value.website)
    val emailFlow: StateFlow<String> = _formState.map { it.email }.stateIn(viewModelScope, SharingStarted.Eagerly, _formState.value.email)
    /**
     * Reads the purpose field, which createCommunity sends as locationUrl.
     */
    val locationFlow: StateFlow<String> = _formState.map { it.purpose }.stateIn(viewModelScope, SharingStarted.Eagerly, _formState.value.purpose)
    val errorMessageFlow: StateFlow<String?> = _formState.map { it.errorMessage }.stateIn(viewModelScope, SharingStarted.Eagerly, _formState.value.errorMessage)
    val errorResFlow: StateFlow<Int?> = _formState.map { it.errorMessageRes }.stateIn(viewModelScope, SharingStarted.Eagerly, _formState.value.errorMessageRes)
    /**
     * True only when the last create failure came back with no HTTP status.
     */
    val showErrorToastFlow: StateFlow<Boolean> = _formState.map { it.isNetworkError }.stateIn(viewModelScope, SharingStarted.Eagerly, _formState.value.isNetworkError)

    fun createCommunity(onCreated: () -> Unit) {
        val state = _formState.value

        // isBlank rejects whitespace-only input too. In that case only the resource error is set
        // and no request is launched.
        if (state.name.isBlank() || state.description.isBlank()) {
            _formState.value = state.copy(errorMessageRes = R.string.create_error_required)
            return
        }

        viewModelScope.launch {
            // Clears both error kinds and the network flag first, so an error from an earlier
            // attempt does not linger during a retry.
            _formState.value = _formState.value.copy(isLoading = true, errorMessage = null, errorMessageRes = null, isNetworkError = false)
            
            // Values come from the snapshot taken when the method was called. Edits made after the
            // call are not sent.
            val name = state.name.trim()
            val shortDescription = state.description.trim()
            val website = normalizeUrl(state.website).ifBlank { null }
            val email = state.email.ifBlank { null }?.trim()
            val location = state.purpose.ifBlank { null }?.trim()

            val request = CreateCommunityRequest(
                name = name,
                description = shortDescription,
                website = website,
                email = email,
                locationUrl = location
            )
            
            val result = communitiesRepository.createCommunity(request)
            
            when (result) {
                is NetworkSuccess -> {
                    val baseCommunity = result.data

                    // Takes the first emission of the profile flow without forcing a refresh. If
                    // that emission is not a success or has no id, the cache write is skipped, but
                    // creation still counts as successful.
                    val userId = (profileRepository.getCurrentUserProfile(forceRefresh = false).first() as? NetworkSuccess)?.data?.id
                    if (userId != null) {
                        communitiesRepository.saveCommunityToCache(userId, baseCommunity)
                    }

                    // createdCommunity is set before onCreated runs, so the next screen and
                    // uploadPhoto can already see the new community.
                    _createdCommunity.value = baseCommunity
                    _formState.value = _formState.value.copy(isLoading = false)
                    onCreated()

                }

                is ApiError -> {
                    // isNetworkError marks failures with no HTTP status, which feeds
                    // showErrorToastFlow.
                    _formState.value = _formState.value.copy(
                        isLoading = false,
                        errorMessage = result.message ?: "Failed to create community",
                        isNetworkError = result.httpStatus == null
                    )
                }

                is EmptyResult -> {}
            }
        }
    }

    /**
     * Returns true if any of the five text fields has non-whitespace content. Loading and error
     * fields are ignored.
     */
    fun hasAnyInput(): Boolean {
        val s = _formState.value
        return s.name.isNotBlank() || s.description.isNotBlank() || s.website.isNotBlank() ||
                s.email.isNotBlank() || s.purpose.isNotBlank()
    }

    suspend fun uploadPhoto(uri: Uri): BaseResult<Unit> {
        // Without a created community, this returns an ApiError before touching the upload flags.
        val community = _createdCommunity.value
            ?: return ApiError(cause = IllegalStateException("No created community"), message = "No created community")

        _isUploadingPhoto.value = true
        _photoUploadError.value = null

        return try {
            // The same JPEG content type is used to request the upload URL and for the PUT, so the
            // two match.
            val contentType = "image/jpeg"
            val uploadUrlResponse = communitiesRepository.generateCommunityUploadUrl(
                communityId = community.id,
                uploadType = "image",
                contentType = contentType
            )

            if (uploadUrlResponse is ApiError) {
                _photoUploadError.value = uploadUrlResponse.message ?: "Failed to prepare upload"
                return uploadUrlResponse
            }

            // The cast assumes that any response which is not an ApiError is a NetworkSuccess.
            val uploadData = (uploadUrlResponse as NetworkSuccess).data

            // Only failures while preparing the local file are turned into an error result
            val preparedFile = try {
                // The size is passed as 0 and the display name is made unique with the current
                // time in milliseconds.
                val mediaFile = MediaFile(
                    uri = uri,
                    type = MediaType2.IMAGE,
                    displayName = "community_image_${System.currentTimeMillis()}.jpg",
                    size = 0,
                    dateAdded = System.currentTimeMillis()
                )
                mediaRepository.prepareFile(mediaFile)
            } catch (e: CancellationException) {
                // Rethrown so that cancelling the caller's coroutine ends the upload instead of
                // being reported as a prepare failure.
                throw e
            } catch (e: Exception) {
                _photoUploadError.value = e.message ?: "Failed to prepare image"
                return ApiError(cause = e, message = e.message ?: "Failed to prepare image")
            }

            // Sends the prepared file to the presigned URL returned in the previous step.
            val uploadResult = mediaRepository.uploadFileWithPut(
                url = uploadData.presignedUrl,
                file = preparedFile,
                contentType = contentType
            )

            if (uploadResult is ApiError) {
                _photoUploadError.value = uploadResult.message ?: "Failed to upload image"
                return uploadResult
            }

            // The server is given finalUrl, not the presigned upload URL.
            val updateResult = communitiesRepository.updateCommunityMediaUrl(
                communityId = community.id,
                mediaType = "image",
                url = uploadData.finalUrl
            )

            if (updateResult is ApiError) {
                _photoUploadError.value = updateResult.message ?: "Failed to save photo"
                return updateResult
            }

            // Replaces the stored community with the server's updated copy, so collectors see the
            // new photo.
            _createdCommunity.value = (updateResult as NetworkSuccess).data
            NetworkSuccess(Unit)
        } finally {
            // Runs on every return and on thrown exceptions, so the uploading flag never stays set
            // after the call ends.
            _isUploadingPhoto.value = false
        }
    }

    companion object {
        @JvmStatic
        fun normalizeUrl(value: String): String {
            val v = value.trim()
            if (v.isEmpty()) return v
            if (v.startsWith("http://") || v.startsWith("https://")) return v
            return "https://$v"
        }
    }
}
