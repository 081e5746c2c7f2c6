/*
 * Runs the verification apply flow: it loads the verification types and the user's status, maps
 * that status to a screen action, creates a request, attaches documents to it, and withdraws or
 * resumes requests. All screen state is one immutable VerificationUiState in a MutableStateFlow,
 * replaced only through copies inside update. Document attaches run as per-slot coroutine jobs
 * kept in uploadJobs. Each job checks that it is still the slot's map entry before writing, so a
 * replaced or cancelled attach leaves no stale result. A request id comes from createRequest, from
 * resumeUnfinished, or lazily from an attach's createId callback. cancelAttachments and
 * abandonEmptyApplication clear that id again.
 */
package live.vync.features.verification.viewmodel

import live.vync.features.verification.api.VerificationTypeDto

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import live.vync.core.network.ApiError2 as ApiError
import live.vync.core.network.EmptyResult
import live.vync.core.network.NetworkSuccess
import live.vync.features.verification.repository.ApplyIncomplete
import live.vync.features.verification.repository.ApplyRefused
import live.vync.features.verification.repository.UnreadableServerResponse
import live.vync.features.verification.repository.UnsupportedDocumentType
import live.vync.features.verification.repository.VerificationRepository
import app.picker.PickedDocument
import verification.VerificationState

@HiltViewModel
class VerificationViewModel @Inject constructor(
    private val repository: VerificationRepository,
) : ViewModel() {

    /**
     * Used only to run the pick callback in attachDocument.
     */
    private val ioDispatcher = Dispatchers.IO

    /**
     * Starts on the APPLY action with nothing loaded, no request and every flag false, until
     * loadTypes or refresh fill it in.
     */
    private val _uiState = MutableStateFlow(
        VerificationUiState(
            loading = false,
            action = VerificationState.APPLY,
            status = null,
            types = emptyList(),
            category = null,
            selectedType = null,
            requestId = null,
            createdHere = false,
            uploaded = emptySet(),
            uploadFailed = emptySet(),
            uploading = emptySet(),
            submitting = false,
            errorMessage = null,
            refused = false,
            applyIncomplete = false,
            unreadableServerResponse = false,
            unsupportedDocumentType = false,
            resumeReady = false,
            resumeTypeMissing = false,
        ),
    )
    val uiState: StateFlow<VerificationUiState> = _uiState.asStateFlow()
    // The Apply screen clears the refusal it has shown through this.
    val mutableUiState: MutableStateFlow<VerificationUiState> get() = _uiState

    // Per-document-slot upload jobs. Cancelling a slot's job also cancels its
    // suspended picker.
    private val uploadJobs = ConcurrentHashMap<String, Job>()

    // Serializes the document attaches so that two taps happening at the same
    // moment don't create two separate verification requests.
    private val uploadMutex = Mutex()

    // Returns the existing request id, or creates one via [createId]; serialized by the mutex.
    private suspend fun requestIdOrCreate(createId: (suspend () -> String?)?): String? = uploadMutex.withLock {
        // An id already in state wins. Otherwise createId runs while the lock is held, and a null
        // createId yields null. A caller waiting on the lock reuses the new id only if createId
        // stored it in requestId before returning, as createRequest does on success.
        _uiState.value.requestId ?: createId?.invoke()
    }

    // Uploads to the already-resolved request id. Only the attach job that still
    // owns the slot writes success/failure.
    private suspend fun uploadTo(
        requestId: String,
        documentType: String,
        file: File,
        mimeType: String,
        name: String?,
        extension: String?,
        token: Job?,
    ) {
        // token is the attach job that called this. All writes below are dropped when the slot's
        // map entry is now a newer job or has been removed.
        when (val result = repository.uploadDocument(requestId, documentType, file, mimeType, name, extension)) {
            is NetworkSuccess -> _uiState.update {
                if (uploadJobs[documentType] !== token) it
                else it.copy(uploaded = it.uploaded + documentType, uploadFailed = it.uploadFailed - documentType)
            }

            is ApiError -> _uiState.update {
                // Both cause flags are recomputed on every failure, so a failure with any other
                // cause resets them to false.
                if (uploadJobs[documentType] !== token) it
                else it.copy(
                    uploadFailed = it.uploadFailed + documentType,
                    errorMessage = result.message,
                    unreadableServerResponse = result.cause is UnreadableServerResponse,
                    unsupportedDocumentType = result.cause is UnsupportedDocumentType,
                )
            }

            is EmptyResult -> Unit
        }
    }

    // Withdraws the request this screen created if it was left without any uploaded document.
    fun abandonEmptyApplication() {
        val state = _uiState.value
        val requestId = state.requestId
        // createdHere is false for resumed requests, so only a request created on this screen can
        // be withdrawn here.
        if (state.createdHere && requestId != null && state.uploaded.isEmpty()) {
            viewModelScope.launch {
                // Let in-flight attaches finish before deciding the request is empty.
                uploadJobs.values.toList().joinAll()
                val current = _uiState.value
                // State may change during the wait, for example an upload succeeds or
                // cancelAttachments clears the id, so the guard is checked again.
                if (current.requestId != requestId || !current.createdHere || current.uploaded.isNotEmpty()) {
                    return@launch
                }
                // On failure nothing changes and the request stays open on the server.
                when (repository.cancel(requestId)) {
                    is NetworkSuccess -> _uiState.update {
                        // Clears only if the id was not replaced while the cancel call ran.
                        if (it.requestId != requestId) it
                        else it.copy(requestId = null, createdHere = false, uploadFailed = emptySet())
                    }

                    is ApiError, is EmptyResult -> Unit
                }
            }
        }
    }

    /**
     * Attaches one document slot: get or create the request id, pick a file, upload it, then
     * delete the local file. A new call for the same slot replaces the older job's map entry
     * without cancelling it, so the older job's later writes are skipped.
     */
    fun attachDocument(
        documentType: String,
        createId: (suspend () -> String?)?,
        pick: suspend () -> PickedDocument?,
    ) {
        // The lazy start makes sure the job is stored in uploadJobs before its body runs. With an
        // eager start the body's token checks could run first and discard its own writes.
        val job = viewModelScope.launch(start = CoroutineStart.LAZY) {
            val token = currentCoroutineContext()[Job]
            // Added without a token check. The owning job's finally block removes it, and
            // cancelAttachments clears the whole set.
            _uiState.update { it.copy(uploading = it.uploading + documentType) }
            try {
                val requestId = requestIdOrCreate(createId)
                // No id means no request exists and none could be created, so the slot is marked
                // failed and the picker is never opened.
                if (requestId == null) {
                    _uiState.update {
                        if (uploadJobs[documentType] !== token) it
                        else it.copy(uploadFailed = it.uploadFailed + documentType)
                    }
                    return@launch
                }
                val picked = withContext(ioDispatcher) { pick() }
                // A null pick marks the slot failed without calling the repository.
                if (picked == null) {
                    _uiState.update {
                        if (uploadJobs[documentType] !== token) it
                        else it.copy(uploadFailed = it.uploadFailed + documentType)
                    }
                    return@launch
                }
                try {
                    uploadTo(requestId, documentType, picked.file, picked.mimeType, picked.displayName, picked.extension, token)
                } finally {
                    // The picked file is deleted whatever the upload outcome, and a failing delete
                    // is ignored.
                    try {
                        picked.file.delete()
                    } catch (_: Exception) {
                    }
                }
            } finally {
                // Also runs on cancellation. After cancelAttachments the map entry is gone, so
                // this write is skipped.
                _uiState.update {
                    if (uploadJobs[documentType] !== token) it
                    else it.copy(uploading = it.uploading - documentType)
                }
            }
        }
        uploadJobs[documentType] = job
        // The two-argument remove deletes the entry only while it is still this job, so an older
        // job finishing cannot drop a newer one.
        job.invokeOnCompletion { uploadJobs.remove(documentType, job) }
        job.start()
    }

    // Cancels all in-flight attaches and forgets the current request's upload state.
    fun cancelAttachments() {
        // Iterates over a copy because finishing jobs remove themselves from the map.
        uploadJobs.values.toList().forEach { it.cancel() }
        // Emptying the map makes every cancelled job's pending token checks fail, so none of them
        // write.
        uploadJobs.clear()
        // errorMessage, category and selectedType are left as they are.
        _uiState.update {
            it.copy(
                requestId = null,
                createdHere = false,
                uploaded = emptySet(),
                uploadFailed = emptySet(),
                uploading = emptySet(),
            )
        }
    }

    // Switching category clears state tied to the current Apply flow (keeps loaded
    // `types`) so that a new request is created later.
    fun selectCategory(category: String) {
        // Re-selecting the current category only clears refused and keeps the request and its
        // uploads.
        if (_uiState.value.category == category) {
            _uiState.update { it.copy(category = category, refused = false) }
        } else {
            cancelAttachments()
            // Besides what cancelAttachments resets, this also drops selectedType.
            _uiState.update {
                it.copy(
                    category = category,
                    selectedType = null,
                    requestId = null,
                    createdHere = false,
                    uploaded = emptySet(),
                    uploadFailed = emptySet(),
                    refused = false,
                )
            }
        }
    }

    /**
     * The type the Apply screen applies for; createRequest reads it. Picking the type already
     * selected (matched by id) keeps the request and its uploads; another type first cancels the
     * attachments and clears the error.
     */
    fun selectType(type: VerificationTypeDto) {
        if (_uiState.value.selectedType?.id == type.id) {
            _uiState.update { it.copy(selectedType = type) }
        } else {
            cancelAttachments()
            _uiState.update { it.copy(selectedType = type, errorMessage = null) }
        }
    }

    suspend fun createRequest(
        legalName: String,
        dateOfBirth: String,
        countryIso: String,
        jurisdiction: String,
        licenseNumber: String,
    ): String? {
        // Without a selected type it returns null and leaves state untouched.
        val type = _uiState.value.selectedType ?: return null
        // unsupportedDocumentType is not reset here; only upload failures set or clear it.
        _uiState.update {
            it.copy(
                submitting = true,
                errorMessage = null,
                refused = false,
                applyIncomplete = false,
                unreadableServerResponse = false,
            )
        }
        return when (val result = repository.apply(type.id, legalName, dateOfBirth, countryIso, jurisdiction, licenseNumber)) {
            is NetworkSuccess -> {
                val created = result.value
                _uiState.update {
                    // createdHere lets abandonEmptyApplication withdraw this request later if no
                    // document gets uploaded.
                    it.copy(
                        requestId = created.id,
                        createdHere = true,
                        submitting = false,
                    )
                }
                created.id
            }

            is ApiError -> {
                // Each flag is true only for its own cause, so a refusal sets refused and leaves
                // applyIncomplete false.
                _uiState.update {
                    it.copy(
                        submitting = false,
                        errorMessage = result.message,
                        refused = result.cause is ApplyRefused,
                        applyIncomplete = result.cause is ApplyIncomplete,
                        unreadableServerResponse = result.cause is UnreadableServerResponse,
                    )
                }
                null
            }

            is EmptyResult -> null
        }
    }

    fun loadTypes() {
        // loading is set before the launch, so observers see it before the call starts.
        _uiState.update { it.copy(loading = true, errorMessage = null) }
        viewModelScope.launch {
            when (val result = repository.types()) {
                is NetworkSuccess -> _uiState.update { it.copy(loading = false, types = result.value) }

                is ApiError ->
                    _uiState.update {
                        it.copy(loading = false, errorMessage = result.message, unreadableServerResponse = result.cause is UnreadableServerResponse)
                    }

                is EmptyResult -> Unit
            }
        }
    }

    fun refresh() {
        _uiState.update { it.copy(loading = true, errorMessage = null) }
        viewModelScope.launch {
            when (val result = repository.status()) {
                is NetworkSuccess -> {
                    val status = result.value
                    val request = status?.currentRequest
                    // A badge wins over any request, so VERIFIED is shown even while a request is
                    // rejected. A pending or under_review request with documentCount 0 maps to
                    // UNFINISHED; with 2 documents it maps to IN_REVIEW. Any other status string
                    // maps to APPLY.
                    val action = when {
                        status?.badge != null -> VerificationState.VERIFIED
                        // A null status, a missing current request or a request without a status
                        // all map to APPLY.
                        request?.status == null -> VerificationState.APPLY
                        else -> when (request.status) {
                            "rejected" -> VerificationState.REJECTED
                            "more_info_required" -> VerificationState.ACTION_NEEDED
                            "pending", "under_review" ->
                                if (request.documentCount == 0) VerificationState.UNFINISHED else VerificationState.IN_REVIEW
                            "approved" -> VerificationState.VERIFIED
                            else -> VerificationState.APPLY
                        }
                    }
                    _uiState.update { it.copy(loading = false, status = status, action = action) }
                }

                is ApiError ->
                    _uiState.update {
                        it.copy(loading = false, errorMessage = result.message, unreadableServerResponse = result.cause is UnreadableServerResponse)
                    }

                is EmptyResult -> Unit
            }
        }
    }

    fun cancelRequest() {
        // Uses the server's current request from the last refresh, not the uiState requestId.
        val requestId = _uiState.value.status?.currentRequest?.id ?: return
        viewModelScope.launch {
            when (val result = repository.cancel(requestId)) {
                is NetworkSuccess -> {
                    _uiState.update { it.copy(requestId = null, createdHere = false, uploaded = emptySet(), uploadFailed = emptySet()) }
                    // Reloads the status so the action reflects the withdrawn request.
                    refresh()
                }

                is ApiError -> _uiState.update { it.copy(errorMessage = "Could not withdraw. Try again.") }

                is EmptyResult -> Unit
            }
        }
    }

    // Resumes the current unfinished request: resolves its type from the loaded
    // list (fetching the list if it is empty) and attaches to that request.
    fun resumeUnfinished() {
        // Does nothing until refresh has loaded a current request.
        val current = _uiState.value.status?.currentRequest ?: return
        viewModelScope.launch {
            // The types are fetched only if none are loaded, and a failed fetch leaves an empty
            // list, which ends in resumeTypeMissing.
            val typeList = _uiState.value.types.ifEmpty {
                when (val r = repository.types()) {
                    is NetworkSuccess -> r.value.also { list -> _uiState.update { it.copy(types = list) } }
                    else -> emptyList()
                }
            }
            // Matches by name, and the first type with that name is used.
            val type = typeList.find { it.name == current.verificationTypeName }
            if (type == null) {
                // The type could not be resolved; flag it instead of restarting the flow.
                _uiState.update { it.copy(resumeTypeMissing = true) }
                return@launch
            }
            // createdHere stays false, so abandonEmptyApplication never withdraws a resumed
            // request.
            _uiState.update {
                it.copy(
                    category = type.category,
                    selectedType = type,
                    requestId = current.id,
                    createdHere = false,
                    resumeReady = true,
                    resumeTypeMissing = false, // Clears a previous miss.
                )
            }
        }
    }
}
