package live.vync.features.rewards.v2.promote

import reporting.ErrorReporter
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.rewards.model.Promotion
import app.rewards.model.PromotionApp
import camera.output.BattleMappers
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import live.social.R
import live.vync.core.network.ApiError2
import live.vync.core.network.NetworkSuccess
import live.vync.features.rewards.v2.FailedSubmission
import live.vync.features.rewards.v2.FailedUploadUrl
import live.vync.features.rewards.v2.RefusedByReason
import live.vync.features.rewards.v2.RefusalReason
import live.vync.features.rewards.v2.ReadyUpload
import live.vync.features.rewards.v2.RewardsV2Repository
import live.vync.features.rewards.v2.SubmittedPromotion
import live.vync.features.rewards.v2.UploadUnavailableRefusal

/**
 * The promote flow: list the partner apps, let you pick one and a screenshot, then upload it and
 * save the promotion in one go.
 */
@HiltViewModel
class PromoteViewModel @Inject constructor(
    private val repository: RewardsV2Repository,
    private val uploader: PromoteUploader,
) : ViewModel() {

    data class UiState(
        val items: List<Promotion> = emptyList(),
        val listLoading: Boolean = true,
        val listError: Boolean = false,
        val selectedApp: PromotionApp? = null,
        val imageUri: Uri? = null,
        val submitting: Boolean = false,
        val messageRes: Int? = null,
    )

    private val _state = MutableStateFlow(UiState())
    val state = _state.asStateFlow()

    init {
        loadList()
    }

    /** Loads the promotion list into the state (again after a failed load). */
    fun loadList() {
        viewModelScope.launch {
            when (val r = repository.promotions()) {
                is NetworkSuccess -> _state.update { it.copy(items = r.data, listLoading = false, listError = false) }
                is ApiError2 -> _state.update { it.copy(listLoading = false, listError = it.items.isEmpty()) }
                else -> Unit
            }
        }
    }

    fun clearMessage() = _state.update { it.copy(messageRes = null) }

    /** Picks the app the promotion was shared on; ignored while a submit is running. */
    fun selectApp(app: PromotionApp) = _state.update { if (it.submitting) it else it.copy(selectedApp = app) }

    /** Stages the screenshot (null removes it); ignored while a submit is running. */
    fun setImage(uri: Uri?) = _state.update { if (it.submitting) it else it.copy(imageUri = uri) }

    /**
     * One-shot submit: upload the chosen screenshot and save it against [app] in a single tap. This
     * is a no-op when no screenshot is selected.
     */
    fun submit(app: PromotionApp) {
        // Without a picked image, submitting is never set and nothing launches.
        val uri = state.value.imageUri ?: return
        _state.update { it.copy(submitting = true) }
        viewModelScope.launch {
            val message = try {
                send(app, uri)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                ErrorReporter.report()
                R.string.rewards_v2_promote_upload_failed
            }
            // DONE is -1, which Android never assigns as a resource id, so it cannot collide with
            // a real message.
            if (message == DONE) {
                // Saved: drop the staged pick.
                _state.update { it.copy(selectedApp = null, imageUri = null, submitting = false, messageRes = R.string.rewards_v2_promote_submitted) }
            } else {
                _state.update { it.copy(submitting = false, messageRes = message) }
            }
            // Runs after both success and failure, so the list reflects whatever the server now
            // holds.
            loadList()
        }
    }

    /**
     * Upload [imageUri] and save it against [app] once, returning a string-res on failure
     * (or the [DONE] sentinel on success). The temp file lives only for this call — it is
     * deleted even if the coroutine is cancelled mid-flight.
     */
    suspend fun send(app: PromotionApp, imageUri: Uri): Int {
        // This sits outside the try. If prepare throws, there is no file to delete and the
        // exception goes to submit's catch.
        val file = uploader.prepare(imageUri)
        return try {
            sendPrepared(app, file)
        } finally {
            file.file.delete()
        }
    }

    private suspend fun sendPrepared(app: PromotionApp, file: FileTarget): Int =
        when (val up = repository.promotionUploadUrl(file.name)) {
            is ReadyUpload -> {
                // This key names the uploaded object, and submitPromotion uses it to link the
                // promotion to the screenshot.
                val key = up.upload.key
                if (uploader.upload(up.upload, file)) {
                    when (val result = repository.submitPromotion(app, key)) {
                        is SubmittedPromotion -> DONE
                        is RefusedByReason -> BattleMappers.toMessageRes(result.code)
                        else -> R.string.rewards_v2_promote_failed
                    }
                } else {
                    R.string.rewards_v2_promote_upload_failed
                }
            }
            is UploadUnavailableRefusal -> BattleMappers.toMessageRes(RefusalReason.UPLOAD_UNAVAILABLE)
            else -> R.string.rewards_v2_promote_failed
        }

    companion object {
        /** Submit finished successfully. */
        const val DONE = -1
    }
}
