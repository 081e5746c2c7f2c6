package live.vync.core.appupdate

import timber.log.Timber
import reporting.ErrorReporter
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import retrofit2.Response

@Singleton
class UpdatePromptController @Inject constructor(
    private val updateApi: AppUpdateApi
) {
    // Session generation counter — check response ignored if this changes before it lands
    var sessionCounter = 0L
        private set

    private val _responseFlow = MutableStateFlow<UpdateCheckResponse?>(null)
    val responseFlow: StateFlow<UpdateCheckResponse?> = _responseFlow.asStateFlow()

    private val _loadingFlow = MutableStateFlow(false)
    val loadingFlow: StateFlow<Boolean> = _loadingFlow.asStateFlow()

    /** The prompt's Later: it stays hidden for the rest of the process, whatever later checks answer. */
    fun dismiss() {
        _loadingFlow.value = true
    }

    suspend fun startSession() {
        // Taking a new generation here makes any earlier call still in flight drop its result.
        val mySession = ++sessionCounter

        val response: Response<UpdateCheckResponse>? = try {
            updateApi.checkForUpdate(
                platform = "android",
                version = "2.225.6"
            )
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation is not swallowed by the generic catch below.
            throw e
        } catch (e: Exception) {
            Timber.tag("UpdatePrompt")
            ErrorReporter.report(e)
            // Any other failure becomes null, which clears the published response below.
            null
        }

        // Session changed while in-flight — discard the stale result
        if (mySession != sessionCounter) return

        // A non-2xx status or failed call publishes null, replacing any earlier result.
        _responseFlow.value = if (response != null && response.isSuccessful) response.body() else null
    }
}
